/*
 * Abstract base for privacy dialogs that stores an optional agreement object set from outside and
 * gives subclasses helpers that open the agreement and policy pages with the dialog's context.
 */
package callshow.common.dialog.privacy

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.xm.ark.privacyAgreement.oOooO00
import com.xm.ark.support.functions.FunctionEntrance

abstract class BasePrivacyDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {
    /**
     * Null until setAgreement is called, so readers such as the cancel listener must handle null.
     */
    private var agreement: oOooO00? = null

    fun setAgreement(agreement: oOooO00?) {
        this.agreement = agreement
    }

    fun getAgreement(): oOooO00? = agreement

    protected fun launchAgreementPage() {
        FunctionEntrance.launchAgreementPage(context)
    }

    protected fun launchPolicyPage() {
        FunctionEntrance.launchPolicyPage(context)
    }
}
