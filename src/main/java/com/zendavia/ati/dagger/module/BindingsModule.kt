/*
 * Registers each activity and fragment that gets field injection through dagger-android. Each
 * abstract method generates a subcomponent and an injector factory that the application's
 * dispatcher hands out. A screen missing from this list fails at runtime when it asks to be
 * injected. To give a new fragment its own bindings, add modules to its annotation, as the deck
 * popup does.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.ui.fragments.AccountFragment
import com.zendavia.ati.ui.fragments.BundlePopupFragment
import com.zendavia.ati.ui.fragments.ChangePasswordFragment
import com.zendavia.ati.ui.fragments.DeckListFragment
import com.zendavia.ati.ui.fragments.DeckPopupFragment
import com.zendavia.ati.ui.fragments.ForgotEmailFragment
import com.zendavia.ati.ui.fragments.GameFragment
import com.zendavia.ati.ui.fragments.HomeHostFragment
import com.zendavia.ati.ui.fragments.NewPasswordFragment
import com.zendavia.ati.ui.fragments.ResetPasswordHostFragment
import com.zendavia.ati.ui.fragments.SignInFragment
import com.zendavia.ati.ui.fragments.SignUpFragment
import com.zendavia.ati.ui.fragments.SplashFragment
import com.zendavia.ati.ui.fragments.StoriesFragment
import com.zendavia.ati.ui.fragments.ValidateCodeFragment
import com.zendavia.ati.ui.fragments.WebViewFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BindingsModule {

    /**
     * Method names play no part at runtime. Only the return type decides which class the generated
     * injector serves.
     */
    @ContributesAndroidInjector
    abstract fun contributeAtiActivity(): AtiActivity

    @ContributesAndroidInjector
    abstract fun contributeAccount(): AccountFragment

    @ContributesAndroidInjector
    abstract fun contributeSplash(): SplashFragment

    @ContributesAndroidInjector
    abstract fun contributeSignIn(): SignInFragment

    @ContributesAndroidInjector
    abstract fun contributeSignUp(): SignUpFragment

    @ContributesAndroidInjector
    abstract fun contributeStoriesFragment(): StoriesFragment

    @ContributesAndroidInjector
    abstract fun contributeBundlePopupFragment(): BundlePopupFragment

    @ContributesAndroidInjector
    abstract fun contributeChangePasswordFragment(): ChangePasswordFragment

    /**
     * The deck popup's subcomponent also installs DeckPopupModule, so fields injected into that
     * fragment can receive a Navigator derived from its host activity.
     */
    @ContributesAndroidInjector(
        modules = [DeckPopupModule::class]
    )
    abstract fun contributeDeckPopupFragment(): DeckPopupFragment
    
    /**
     * The empty parentheses act the same as no arguments, so no extra modules are installed.
     */
    @ContributesAndroidInjector()
    abstract fun contributeDeckListFragment(): DeckListFragment

    @ContributesAndroidInjector
    abstract fun contributeGameFragment(): GameFragment

    @ContributesAndroidInjector
    abstract fun contributeValidateCodeFragment(): ValidateCodeFragment

    @ContributesAndroidInjector
    abstract fun contributesWebViewFragment(): WebViewFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeHostFragment(): HomeHostFragment

    /**
     * Named with a bind prefix unlike the others, but it registers ForgotEmailFragment in exactly
     * the same way.
     */
    @ContributesAndroidInjector
    abstract fun bindForgotEmail(): ForgotEmailFragment

    @ContributesAndroidInjector
    abstract fun contributeResetPasswordHostFragment(): ResetPasswordHostFragment

    @ContributesAndroidInjector
    abstract fun contributesNewPasswordFragment(): NewPasswordFragment
}
