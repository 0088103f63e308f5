package callshow.common.mine

import androidx.viewbinding.ViewBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 「我的」页的基类
 */
abstract class BaseMineFragment : AbstractFragment<ViewBinding>()
