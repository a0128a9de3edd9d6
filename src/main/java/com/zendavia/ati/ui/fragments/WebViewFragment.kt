/*
 * Shows one web page in a WebView with JavaScript and DOM storage turned on, behind a toolbar
 * whose close icon pops the back stack. The URL and a title come from the arguments set by
 * newInstance. On each view creation, a VIDEO_PLAYED analytics event is sent carrying that title.
 * It reports itself as the VIDEO screen.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Event
import com.zendavia.ati.lib.analytics.Screen
import dagger.android.support.AndroidSupportInjection

class WebViewFragment: BaseFragment() {

    override var screen: Screen? = Screen.VIDEO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens before analyticsService is used further down in this method.
        AndroidSupportInjection.inject(this)
        requireView().findViewById<Toolbar>(R.id.webViewToolbar).setNavigationIcon(R.drawable.ic_baseline_close_24)
        requireView().findViewById<Toolbar>(R.id.webViewToolbar).setNavigationOnClickListener {
            // Removes the top entry of the parent fragment manager's back stack, which closes this
            // page when it was added as that entry.
            parentFragmentManager.popBackStack()
        }
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        // The !! throws if no URL was stored; newInstance always stores one.
        requireView().findViewById<WebView>(R.id.webView).loadUrl(
            requireArguments().getString(EXTRA_URL)!!
        )
        // Runs on every view creation, so returning to this fragment with a recreated view logs
        // another play.
        analyticsService.track(Event.VIDEO_PLAYED, bundleOf(
            "video_played" to requireArguments().getString(EXTRA_TITLE)
        ))
    }


    companion object {
        private const val TAG = "WebViewFragment"

        private const val EXTRA_URL = "$TAG.extra_url"
        private const val EXTRA_TITLE = "$TAG.extra_title"

        /**
         * Both values go into the arguments so they survive the fragment being recreated.
         */
        fun newInstance(url: String, title : String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                    putString(EXTRA_TITLE, title)
                }
            }
        }
    }
}
