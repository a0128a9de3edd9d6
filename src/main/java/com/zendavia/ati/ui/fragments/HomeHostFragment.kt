/*
 * Hosts the app's three main tabs (home, decks, videos) in a pager driven by a bottom TabLayout,
 * under a blurred backdrop with a toolbar info button and an account button. onViewCreated injects
 * dependencies before the view model is first used, binds the views, and returns to the splash
 * screen when auth status turns false. It then builds the tabs through setupNav and selects the
 * optional initial tab from arguments. HomeAdapter maps positions 0 to 2 to titles, icons and
 * fragments, and goToDecks reuses the same position constants. The HomeHost callbacks open a web
 * view, switch to the decks tab, or ask the view model to sync purchases.
 */
package com.zendavia.ati.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.utils.slideFromLeft
import com.zendavia.ati.ui.utils.slideUp
import com.zendavia.ati.ui.viewmodels.HomeHostViewModel
import com.zendavia.ati.ui.viewmodels.HomeHostViewModelFactory
import com.zendavia.ati.ui.views.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout
import dagger.android.support.AndroidSupportInjection
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeHostFragment : BaseFragment(), HomeHost {

    companion object {

        private const val TAG = "HomeHostFragment"

        /**
         * Namespaced by TAG, so the key is "HomeHostFragment.extra_initial_tab".
         */
        private const val EXTRA_INITIAL_TAB = "$TAG.extra_initial_tab"

        /**
         * These positions must match the three when branches in HomeAdapter and its count of 3.
         */
        const val POSITION_HOME = 0
        const val POSITION_DECKS = 1
        const val POSITION_VIDEOS = 2

        /**
         * A null initialTab leaves the key absent, so onViewCreated keeps the pager's default page
         * 0.
         */
        fun newInstance(initialTab: Int?) = HomeHostFragment().apply {
            arguments = Bundle().apply {
                initialTab?.let { putInt(EXTRA_INITIAL_TAB, it) }
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED and the
     * other pages stop at STARTED.
     */
    class HomeAdapter(
        fm: FragmentManager,
        private val context: Context
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence {
            return context.getString(
                when (position) {
                    POSITION_HOME -> R.string.menu_home
                    POSITION_DECKS -> R.string.menu_decks
                    POSITION_VIDEOS -> R.string.menu_videos

                    else -> throw IllegalArgumentException("No such position $position")
                }
            )
        }

        /**
         * Gives the icon for the custom tab views built in setupNav, and throws for any position
         * outside 0..2.
         */
        @DrawableRes
        fun getDrawableResForPage(position: Int): Int {
            return when (position) {
                POSITION_HOME -> R.mipmap.ic_tab_home
                POSITION_DECKS -> R.mipmap.ic_tab_decks
                POSITION_VIDEOS -> R.mipmap.ic_tab_videos

                else -> throw IllegalArgumentException("No such position $position")
            }
        }

        /**
         * Home and videos are both StoriesFragment, told apart only by isHome. A new instance is
         * built on each call, so no page state is kept here.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                POSITION_HOME -> StoriesFragment.newInstance(isHome = true)
                POSITION_DECKS -> DeckListFragment()
                POSITION_VIDEOS -> StoriesFragment.newInstance(isHome = false)
                else -> throw IllegalArgumentException("No such position $position")
            }
        }

        /**
         * setupNav loops over this count, so it must equal the number of positions handled above.
         */
        override fun getCount() = 3
    }

    override var screen: Screen? = Screen.HOME

    @Inject
    lateinit var factory: HomeHostViewModelFactory
    /**
     * The factory lambda runs lazily, so factory has to be injected before viewModel is first
     * read.
     */
    private val viewModel by viewModels<HomeHostViewModel> { factory }

    private lateinit var viewPager: NonSwipeableViewPager
    private lateinit var bottomNav: TabLayout
    private lateinit var blurView: BlurView
    private lateinit var homeHost: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var accountIcon: ImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before the authStatus collection below, which is the first read of
        // viewModel.
        AndroidSupportInjection.inject(this)

        homeHost = view.findViewById(R.id.homeHost)
        viewPager = view.findViewById(R.id.viewPager)
        bottomNav = view.findViewById(R.id.bottomNav)
        blurView = view.findViewById(R.id.blurView)
        toolbar = view.findViewById(R.id.toolbar)
        accountIcon = view.findViewById(R.id.accountIcon)

        // Send the user back to the splash screen once they are no longer authenticated
        viewModel.authStatus
            .onEach {
                // Only a false status navigates, and true emissions are ignored.
                if (!it) {
                    navigate(to = SplashFragment())
                }
            }
            .launchIn(scope)

        // The window background is drawn as the frame clear drawable, so transparent areas of
        // homeHost are not blurred over empty pixels.
        val windowBackground = requireActivity().window.decorView.background

        // Blurs the content of homeHost with RenderScript at radius 20, and auto update redraws
        // the blur when that content changes.
        blurView.setupWith(homeHost)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(RenderScriptBlur(requireContext()))
            .setBlurRadius(20f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)

        toolbar.setNavigationIcon(R.mipmap.ic_info)

        toolbar.setNavigationOnClickListener {
            navigate(true, to = GameRulesFragment(), transition = slideUp)
        }

        accountIcon.setOnClickListener {
            navigate(true, to = AccountFragment(), transition = slideUp)
        }

        // Tabs exist only after setupNav runs setupWithViewPager, so the initial tab has to be
        // selected after this call.
        setupNav()

        arguments?.run {
            // -1 marks an absent argument. For example, newInstance(POSITION_DECKS) stores 1, so
            // tab 1 is selected. An index with no tab makes getTabAt return null, and nothing
            // happens.
            getInt(EXTRA_INITIAL_TAB, -1).takeIf { it != -1 }?.let {
                bottomNav.getTabAt(it)?.select()
            }
        }
    }

    private fun setupNav() {
        val adapter = HomeAdapter(childFragmentManager, requireContext())
        viewPager.adapter = adapter
        viewPager.setSmoothScroll(false)
        // This creates one tab per adapter page and links selection both ways. Because it rebuilds
        // the tabs, the custom views are set afterward.
        bottomNav.setupWithViewPager(viewPager)
        // The underline is hidden, so only the tinted tab views show which tab is selected.
        bottomNav.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        repeat(adapter.count) {
            val tab = bottomNav.getTabAt(it)
            // Inflated without a parent, the layout is attached only when it becomes the tab's
            // custom view.
            val layout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_tab, null)

            val label = layout.findViewById<TextView>(R.id.layout_tab_text)
            val icon = layout.findViewById<ImageView>(R.id.layout_tab_image)

            label.gravity = Gravity.CENTER

            label.text = adapter.getPageTitle(it)

            val drawable = ContextCompat.getDrawable(
                requireContext(),
                adapter.getDrawableResForPage(it)
            )

            // mutate() stops the tint from leaking into other users of the same drawable resource.
            // A color state list lets the icon color follow the tab view's state.
            drawable?.apply {
                DrawableCompat.setTintList(
                    mutate(),
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.main_tab_color
                    )
                )
            }

            icon.setImageDrawable(drawable)

            // This replaces the tab's default title and icon views with the inflated layout.
            tab?.customView = layout
        }
    }

    override fun onUrlSelected(url: String, title: String) {
        navigate(true, to = WebViewFragment.newInstance(url, title), transition = slideFromLeft)
    }

    override fun goToDecks() {
        // Because setupWithViewPager linked them, selecting the tab also moves the pager to the
        // decks page.
        bottomNav.getTabAt(POSITION_DECKS)?.select()
    }

    override fun onBundlePurchased() {
        viewModel.syncPurchases()
    }
}
