/*
 * Ties a presenter to the activity lifecycle: it is attached in onCreate and detached in
 * onDestroy, so presenter must already be set when onCreate runs. The activity is
 * its own BaseView context and can also swap fragments and clear the back stack.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Base class for all activities.
 */
abstract class BaseActivity<V : BaseView, T : BasePresenter<in V>> : AppCompatActivity(), BaseView {

    /**
     * Subclasses should use this to get and set a presenter.
     */
    protected abstract var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked because V is erased at runtime, so a subclass must implement V
        // itself.
        this.presenter.attachView(this as V)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy drops the presenter's reference to this activity.
        this.presenter.detachView()
        super.onDestroy()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Replaces a view with the view of another fragment.
     */
    final fun replaceFragment(resId: Int, newFragment: Fragment, doBackStack: Boolean = true) {
        val fragmentManager = this.supportFragmentManager
        val transaction = fragmentManager.beginTransaction().replace(
            resId,
            newFragment,
            newFragment::class.simpleName
        )
        if (doBackStack) {
            transaction.addToBackStack(newFragment::class.simpleName)
        }
        // Commits even after state has been saved, at the risk of losing the change on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Pops all backstack entries from activity.
     */
    final fun popCompleteBackStack() {
        // Pops one entry synchronously per pass, so three entries take three passes.
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }
}
