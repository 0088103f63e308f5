package callshow.common.mine

import com.obraren.tool.base.viewmodel.AbstractViewModel

/**
 * 「我的」页 view model 的基类
 */
abstract class BaseMineViewModel : AbstractViewModel()
