/*
 * Drives a six-box code entry screen where each box holds one character that is forced to
 * uppercase. Typing one character moves focus to the next box, and backspace in an empty box
 * clears the previous box and returns focus to it. The incoming "addNetwork" and
 * "joiningFamilyAccount" flags set the title and are copied into one bundle. That bundle goes out
 * with the save action and with the navigations triggered by view model LiveData. Invalid-length
 * and luhnFailed results instead show a top-anchored toast, and the binding must exist before any
 * of this wiring in onViewCreated runs.
 */
package com.torvovik.yoto.v2setup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.SetupEditBinding
import navigation.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pairing.AppIds
import app.pairing.DrawableIds
import app.pairing.EnterCodeViewModel
import app.pairing.LayoutIds
import app.pairing.StringIds

class V2EnterCodeFragment: Fragment(){

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, which happens in
     * onCreateView when it is handed to the binding.
     */
    private val viewModel: EnterCodeViewModel by viewModel()
    /**
     * Starts true and becomes false only when the screen is opened with "popCodeIncorrect" set; it
     * is forwarded as the string "firstview" on the online-required navigation.
     */
    private var firstview = true

    /**
     * Builds a custom toast from an inflated layout instead of the default toast text view, so
     * both lines of text come from the caller.
     */
    private fun showToast(headline: String, subhead: String){

        val inflater = LayoutInflater.from(requireContext())

        val alreadyOnlineToastLayout: View =
            inflater.inflate(LayoutIds.custom_toast,null)

        val alreadyOnlineHeadlineTextView = alreadyOnlineToastLayout.findViewById<View>(
            AppIds.toast_headline) as TextView
        val alreadyOnlineTextView = alreadyOnlineToastLayout.findViewById<View>(
            AppIds.toast_subhead) as TextView
            alreadyOnlineHeadlineTextView.text = headline
            // A blank subhead leaves the subhead view with whatever text the layout itself
            // defines.
            if (!subhead.isBlank()){alreadyOnlineTextView.text = subhead}

        Toast(requireContext()).apply {
            duration = Toast.LENGTH_LONG
            // Anchors the toast to the top of the screen, shifted 200 pixels down.
            setGravity(Gravity.TOP,0, 200)
            view = alreadyOnlineToastLayout
            show()
        }
    }


    /**
     * Only an exact length of 1 advances focus. A null sequence gives null, which is not 1, and
     * deleting back to length 0 leaves focus where it is.
     */
    private fun focusIfSingleChar(s: CharSequence?, next: View){
        if (s?.length == 1) next.requestFocus()
    }

    /**
     * Uses the scroll view's window token, so binding must already be set; if the fragment has no
     * activity, the nullable cast yields null and nothing happens.
     */
    private fun hideKeyboard(){
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.scrollView.windowToken,0)
    }

    /**
     * Clears the previous box and focuses it only when the current box is empty; the key listeners
     * check emptiness first as well, so this check repeats theirs.
     */
    private fun moveFocusBack(thisView: EditText, toTheSecond: EditText){
        if (thisView.text.isEmpty()) {
            toTheSecond.setText("")
            toTheSecond.requestFocus()
        }
    }


    /**
     * Assigned in onCreateView; any use before that, including through hideKeyboard, throws
     * because it is lateinit.
     */
    lateinit var binding: SetupEditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting the view lifecycle owner lets the layout's data bindings observe the view
        // model's LiveData and stop when the view is destroyed.
        binding = SetupEditBinding.inflate(inflater,container,false).apply{
            setViewModel(this@V2EnterCodeFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by the save click and the observers below; later puts add keys to this same
        // instance, so a navigation carries every key added before it.
        val bundler = Bundle()
            if (arguments?.getBoolean("addNetwork") == true){
                binding.header.titleText.text = requireContext().resources.getString(StringIds.add_network_title)
                bundler.putBoolean("addNetwork",true)
            }
            // When both flags are true, this title is set second and replaces the add-network
            // title.
            if (arguments?.getBoolean("joiningFamilyAccount") == true){
                bundler.putBoolean("joiningFamilyAccount", true)
                binding.header.titleText.text = requireContext().resources.getString(StringIds.join_family_title)
            }


        binding.header.backButton.setOnClickListener(){
            requireActivity().onBackPressedDispatcher.onBackPressed()
            hideKeyboard()
        }

        binding.header.headerBackground.setBackgroundResource(DrawableIds.header_background)


        binding.saveButton.setOnClickListener(){
            // Sends the bundle as it stands at click time, with whichever flags and keys have been
            // added so far.
            ViewUtils.navigateSafely(findNavController(), AppIds.action_save, bundler)
            hideKeyboard()
        }


        // backspace in an empty box clears the previous box and moves focus back to it
        binding.popcode2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Example: boxes hold "A" and "" with focus on box 2; a delete press clears box 1
                // and focuses it, and returning true consumes the press.
                if (binding.popcode2.text.isEmpty()) {
                    moveFocusBack(binding.popcode2, binding.popcode1)
                    return@setOnKeyListener true
                }
            }
            // Returning false lets the EditText handle the delete itself when the box still has a
            // character.
            false
        }
        // The same backspace rule repeats down the chain, each box pointing to the one before it.
        binding.popcode3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.popcode3.text.isEmpty()) {
                    moveFocusBack(binding.popcode3, binding.popcode2)
                    return@setOnKeyListener true
                }
            }
            false
        }
        binding.popcode4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.popcode4.text.isEmpty()) {
                    moveFocusBack(binding.popcode4, binding.popcode3)
                    return@setOnKeyListener true
                }
            }
            false
        }
        binding.popcode5.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.popcode5.text.isEmpty()) {
                    moveFocusBack(binding.popcode5, binding.popcode4)
                    return@setOnKeyListener true
                }
            }
            false
        }
        binding.popcode6.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.popcode6.text.isEmpty()) {
                    moveFocusBack(binding.popcode6, binding.popcode5)
                    return@setOnKeyListener true
                }
            }
            false
        }

        // Only the Done action hides the keyboard and is consumed; other actions fall through to
        // default handling.
        binding.popcode6.setOnEditorActionListener{ textView, actionId, event ->
            return@setOnEditorActionListener when(actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }

        binding.popcode6.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The last box has no next box, so its first character hides the keyboard instead
                // of moving focus.
                if (s?.length == 1) hideKeyboard()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.closeButton.setOnClickListener(){
            // Only asks the view model to check the code; the outcome arrives through the LiveData
            // observers below.
            viewModel.submitCode()
        }


        binding.mainLayout.setOnClickListener(){
            hideKeyboard()
        }

        // The flag arrives as a string; toBoolean is true only for "true" in any letter case, and
        // a missing argument stays null.
        val popcodeIncorrect = (arguments?.getString(("popCodeIncorrect")))?.toBoolean()
    // Arriving after a rejected code marks this as not the first view and shows the invalid-code
    // toast at once.
    if (popcodeIncorrect != null && popcodeIncorrect) {firstview = false
        val incorrectCodeHeadline = requireContext().resources.getString(StringIds.enter_code_invalid_title)
        val tryFirstCode = requireContext().resources.getString(StringIds.enter_code_invalid_subtitle)
        showToast(incorrectCodeHeadline, tryFirstCode)
    }

       // Reads the current value rather than the observer's argument, and navigates only when it
       // is exactly true.
       viewModel.onlineAlready.observe(viewLifecycleOwner, androidx.lifecycle.Observer{
           if(viewModel.onlineAlready.value == true) {
               // Adds "alreadyOnline" as the string "true" to the shared bundle before leaving.
               bundler.putString("alreadyOnline",viewModel.onlineAlready.value.toString())
               ViewUtils.navigateSafely(findNavController(), AppIds.action_already_online, bundler)
           }
       })

        viewModel.onlineRequired.observe(viewLifecycleOwner, androidx.lifecycle.Observer{
            if (viewModel.onlineRequired.value == true) {
                // Passes firstview as "true" or "false" so the next screen can tell whether a
                // rejected code came first.
                bundler.putString("firstview", firstview.toString())
                ViewUtils.navigateSafely(findNavController(), AppIds.action_online_required, bundler)
            }
        })

        // A wrong length and a luhnFailed result show the same headline and subtitle, so the user
        // sees no difference between them.
        viewModel.lengthInvalid.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (viewModel.lengthInvalid.value == true) {
                val incorrectCodeHeadline = requireContext().resources.getString(StringIds.enter_code_invalid_title)
                val tryFirstCode = requireContext().resources.getString(StringIds.enter_code_invalid_subtitle)
                showToast(incorrectCodeHeadline, tryFirstCode)
            }
        })

        viewModel.luhnFailed.observe(viewLifecycleOwner, androidx.lifecycle.Observer{
            if (viewModel.luhnFailed.value == true) {
                val incorrectCodeHeadline = requireContext().resources.getString(StringIds.enter_code_invalid_title)
                val tryFirstCode = requireContext().resources.getString(StringIds.enter_code_invalid_subtitle)
                showToast(incorrectCodeHeadline, tryFirstCode)
            }
        })



        // Opening the screen focuses the first box and asks for the soft keyboard on it.
        binding.popcode1.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.popcode1, 0)


        // Forward chain: one character in box 1 moves focus to box 2, and each following watcher
        // does the same for the next box up to box 6.
        binding.popcode1.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                focusIfSingleChar(s, binding.popcode2)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.popcode2.addTextChangedListener(object: TextWatcher{
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                focusIfSingleChar(s, binding.popcode3)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.popcode3.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                focusIfSingleChar(s, binding.popcode4)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.popcode4.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                focusIfSingleChar(s, binding.popcode5)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.popcode5.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                focusIfSingleChar(s, binding.popcode6)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

//this filter converts anything typed into the code boxes to uppercase
        binding.popcode1.filters = binding.popcode1.filters + InputFilter.AllCaps()
        // Appending with + keeps any filters the box already has, rather than replacing them with
        // only the caps filter.
        binding.popcode2.filters = binding.popcode2.filters + InputFilter.AllCaps()
        binding.popcode3.filters = binding.popcode3.filters + InputFilter.AllCaps()
        binding.popcode4.filters = binding.popcode4.filters + InputFilter.AllCaps()
        binding.popcode5.filters = binding.popcode5.filters + InputFilter.AllCaps()
        binding.popcode6.filters = binding.popcode6.filters + InputFilter.AllCaps()



    }








}
