/*
 * Base for fragments: onCreateView is final and only stores and returns the subclass's binding,
 * and onViewCreated applies the language and then calls initView.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.LocaleHelper

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    lateinit var binding: T

    /**
     * No inflater is passed in, so implementations must get one themselves.
     */
    abstract fun inflateBinding(): T

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = inflateBinding()
        return binding.root
    }

    /**
     * Subclasses overriding this must call super, or the language is not applied and initView
     * never runs.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        LocaleHelper.applyLanguage(requireContext())
        initView()
    }

    abstract fun initView()
}
