/*
 * Fetches a list of group records from a network path and passes matching ones to the app
 * launcher, then lets launch preparation continue. The request is asynchronous, so fetchGroupInfo
 * returns right after execute. Either callback later calls prepareLaunch with the same
 * Application, so preparation runs after a failure as well as after a parsed success.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.response.IResponse
import unnamed.AppLauncher
import unnamed.NetworkReporter

object GroupInfoLauncher {

    @JvmStatic
    fun fetchGroupInfo(application: Application?) {
        NetworkReporter.getInstance()

        NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode("")))
            .execute(object : IResponse<Any> {
                override fun onFailure(code: String, msg: String) {
                    // A failed request still continues the launch preparation.
                    AppLauncher.getLauncher().prepareLaunch(application)

                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onSuccess(t: Any?) {
                    // Unchecked cast: a null or non-list payload throws here, before any
                    // startLauncher or prepareLaunch call in this callback.
                    val response = t as List<GroupInfoBean>
                    for (groupInfoBean in response) {
                        // The desc must equal a decoded label, ignoring case. Each matching record
                        // calls startLauncher once, so two matches start it twice, and no match
                        // leaves only prepareLaunch.
                        if (groupInfoBean.desc.equals(StringDecoder.decode(""), ignoreCase = true)) {
                            val json = groupInfoBean.toJSONString()
                            AppLauncher.getLauncher().startLauncher(json)
                        }
                    }

                    // Runs after the loop, so every startLauncher call for a match comes first.
                    AppLauncher.getLauncher().prepareLaunch(application)

                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            })

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
