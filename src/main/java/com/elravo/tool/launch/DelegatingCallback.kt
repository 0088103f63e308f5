/*
 * Wraps another privacy-policy listener so that reset clears two SettingsStore flags and a cached
 * string, then forwards to the wrapped listener.
 */
package com.elravo.tool.launch

import unnamed.PrivacyPolicyListener
import unnamed.SettingsStore

class DelegatingCallback(private val delegate: PrivacyPolicyListener?) : PrivacyPolicyListener {
    override fun reset() {
        SettingsStore.setCinemaFlag(false);

        SettingsStore.setCachedString("");

        SettingsStore.setAlternateFlag(false)

        // With a null delegate only the local clearing happens.
        delegate?.reset()

        for (i in 0 until 10) {
        }
    }
}
