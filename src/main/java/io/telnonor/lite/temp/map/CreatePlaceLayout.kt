/*
 * A place-creation bar that switches between a read-only name label and an editable name field,
 * with an icon for the chosen PlaceTypeInfo. Clicks on the label, icon, btnNext and btnOk are only
 * forwarded to callbacks the caller sets. The view is its own TextWatcher for the field: each edit
 * copies the text into the label and decides which button shows. placeType is the shared state.
 * While it is null, the default icons are drawn and btnNext is offered. Once setCreatePlaceType
 * sets it, btnOk is offered instead, until clearInfo resets everything to the collapsed default.
 */
package io.telnonor.lite.temp.map

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.LayoutCreatePlaceBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

class CreatePlaceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), TextWatcher {


    private lateinit var binding: LayoutCreatePlaceBinding
    var selectPlaceTypeCallback: (() -> Unit)? = null
    var chooseCreatePlaceTypeCallback: (() -> Unit)? = null
    /**
     * This stays null until setCreatePlaceType and is reset only by clearInfo.
     */
    private var placeType: PlaceTypeInfo? = null
    var createPlaceCallback: (() -> Unit)? = null
    var expandWholeViewCallback: (() -> Unit)? = null
    /**
     * It is changed only through setShowKeyboard and only gates hideKeyboard.
     */
    private var isShowKeyboard = false

    // 键盘弹起回调
    private var softKeyBoardListener: SoftKeyBoardListener? = null

    init {
        init()
    }

    private fun init() {
        // Passing this as the parent attaches the layout's children directly to this
        // RelativeLayout.
        binding = LayoutCreatePlaceBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_create_place)
        // In the collapsed state only the right side is padded, and showEdit adds the matching
        // left padding.
        setPadding(0, 0, 12f.toPX, 0)
        binding.edPlaceName.hint = i18n("map_location_creat")
        initListener()
    }


    private fun initListener() {
        binding.tvPlaceName.apply {
            singleClick {
                createPlaceCallback?.invoke()
            }
        }
        binding.imgPlaceIcon.apply {
            singleClick {
                chooseCreatePlaceTypeCallback?.invoke()
            }
        }
        binding.btnNext.apply {
            singleClick {
                expandWholeViewCallback?.invoke()
            }
        }
        binding.btnOk.apply {
            singleClick {
                selectPlaceTypeCallback?.invoke()
            }
        }

        binding.edPlaceName.addTextChangedListener(this)
    }

    fun setShowKeyboard(isShowKeyboard: Boolean) {
        this.isShowKeyboard = isShowKeyboard
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Copying the text keeps the collapsed label equal to what was typed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        visibleBtn()
        binding.tvPlaceName.text = s
    }

    private fun visibleBtn() {
        val text = binding.edPlaceName.text.toString()
        // "   " is non-empty but all spaces, so both buttons become INVISIBLE. Tabs or newlines
        // still count as real text, because isAllBlank checks only for ' '.
        val isRealText = text.isNotEmpty() && !text.isAllBlank()
        // With real text exactly one button shows: btnNext while no type is chosen, btnOk once one
        // is.
        binding.btnNext.visibility = if (isRealText && placeType == null) {
            VISIBLE
        } else {
            INVISIBLE
        }
        binding.btnOk.visibility = if (isRealText && placeType != null) {
            VISIBLE
        } else INVISIBLE
    }


    private fun String?.isAllBlank(): Boolean {
        // Both null and "" return true, since all over no characters is true.
        return this?.all { it == ' ' } ?: true
    }

    fun showEdit() {
        binding.tvPlaceName.visibility = GONE
        binding.edPlaceName.visibility = VISIBLE
        binding.edPlaceName.requestFocus()
        binding.edPlaceName.requestFocusFromTouch()
        KeyboardUtils.showKeyboard(binding.edPlaceName)
        // The selected state marks edit mode, and changeLayoutCreatePlace sets it back to false.
        isSelected = true
        setPadding(12f.toPX, paddingTop, paddingRight, paddingBottom)
        // The icon is replaced only when no type is chosen, so a chosen type's icon survives.
        if (placeType == null) {
            binding.imgPlaceIcon.setImageResource(R.drawable.ic_place_create_edit)
        }
    }

    fun showEditText(content: String) {
        showEdit()
        // setText fires onTextChanged, so the label and buttons update, and the cursor is then
        // moved to the end.
        binding.edPlaceName.setText(content)
        binding.edPlaceName.setSelection(content.length)
    }

    fun getPlaceName(): String {
        // For "  Big   Park ", trim gives "Big   Park", the first pass gives "Big  Park", and the
        // second gives "Big Park".
        var placeName = binding.edPlaceName.text.toString().trim()
        while (placeName.indexOf("  ") != -1) {
            placeName = placeName.replace("  ", " ")
        }
        return placeName
    }

    /**
     * This reverses showEdit's layout changes but does not hide the keyboard.
     */
    fun changeLayoutCreatePlace() {
        if (!binding.tvPlaceName.isVisible) {
            binding.tvPlaceName.visibility = VISIBLE
        }
        if (binding.edPlaceName.isVisible) {
            binding.edPlaceName.visibility = GONE
        }
        isSelected = false
        setPadding(0, paddingTop, paddingRight, paddingBottom)
        if (placeType == null) {
            binding.imgPlaceIcon.whiteTint(false)
            binding.imgPlaceIcon.setImageResource(R.drawable.ic_place_create)
        }
    }

    fun clearInfo() {
        // The watcher fires here while placeType is still set. placeType must be null before
        // changeLayoutCreatePlace, or the default icon would not be restored.
        binding.edPlaceName.setText("")
        // Clearing cancels any pending icon load, so a late result cannot overwrite the default
        // icon.
        Glide.with(context).clear(binding.imgPlaceIcon)
        placeType = null
        changeLayoutCreatePlace()
    }

    fun clearText() {
        // Unlike clearInfo, this keeps placeType and the current layout.
        binding.edPlaceName.setText("")
    }

    fun setCreatePlaceType(type: PlaceTypeInfo) {
        placeType = type
        binding.imgPlaceIcon.whiteTint(type.discoloration)
        binding.imgPlaceIcon.load(type.icon)
        // The buttons switch to btnOk at once, without waiting for another text change.
        visibleBtn()
    }

    fun getCreatePlaceType(): PlaceTypeInfo? {
        return placeType
    }

    fun hideKeyboard() {
        if (isShowKeyboard) {
            KeyboardUtils.hideKeyboard(binding.edPlaceName)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher is removed before being added, so a reattach after init's registration
        // cannot add it twice.
        binding.edPlaceName.removeTextChangedListener(this)
        binding.edPlaceName.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached, edits no longer update the label or buttons.
        binding.edPlaceName.removeTextChangedListener(this)
    }
}
