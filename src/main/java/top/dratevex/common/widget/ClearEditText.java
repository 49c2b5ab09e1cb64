/*
 * Turns the right (or relative end) compound drawable of an edit text into a clear button. The
 * button shows only while the field is focused and non-empty, and tapping it empties the text. The
 * view registers itself as its own text watcher and focus listener. Outside callers get one
 * forwarded slot each, so a later addTextChangedListener or setOnFocusChangeListener replaces the
 * earlier one. Focus events and text events both feed setClearIconVisible, which rewrites the
 * compound drawables with or without the icon.
 */
package top.dratevex.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

  /**
   * Only one outside watcher is kept, and it receives every callback this view gets as its own
   * watcher.
   */
  public TextWatcher textWatcher;
  public OnFocusChangeListener focusListener;
  public final Drawable clearIcon;
  /**
   * Starts from hasFocus() during construction, then onFocusChange keeps it current, and
   * onTextChanged reads it.
   */
  public boolean focused = hasFocus();

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Slot 2 is the right drawable, and when it is empty the relative end drawable is used
    // instead.
    Drawable icon = getCompoundDrawables()[2];
    if (icon == null) {
      icon = getCompoundDrawablesRelative()[2];
    }
    clearIcon = icon;
    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to its
    // intrinsic size here.
    if (clearIcon != null) {
      clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }




  @Override
  public final void addTextChangedListener(TextWatcher watcher) {
    // Any ClearEditText, including this one, is handed to the framework, and every other watcher
    // replaces the forwarded slot.
    if (watcher instanceof ClearEditText) {
      super.addTextChangedListener(watcher);
    } else {
      textWatcher = watcher;
    }
  }

  @Override
  public final void removeTextChangedListener(TextWatcher watcher) {
    // The forwarded watcher is held here, not by the framework, so removing it clears the slot.
    if (watcher instanceof ClearEditText) {
      super.removeTextChangedListener(watcher);
    } else if (watcher == textWatcher) {
      textWatcher = null;
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
    if (textWatcher != null) {
      textWatcher.afterTextChanged(s);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (textWatcher != null) {
      textWatcher.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    this.focused = hasFocus;
    // Gaining focus with empty text keeps the icon hidden, while gaining focus over "abc" shows
    // it.
    setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));
    if (focusListener != null) {
      focusListener.onFocusChange(v, hasFocus);
    }
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Reads the cached focus flag, so a focused field shows the icon as soon as it gets its first
    // character.
    setClearIconVisible(focused && s.length() > 0);
    if (textWatcher != null) {
      textWatcher.onTextChanged(s, start, before, count);
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Read before super handles the event, because the superclass may take focus during this tap.
    boolean wasFocused = isFocused();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // A tap counts only when the icon is showing and the tap lands in the right strip. For
      // example, width 400, total right padding 60 and drawable padding 8 accept x between 332 and
      // 400.
      if (clearIcon != null && getCompoundDrawables()[2] == clearIcon
          && event.getX() > getWidth() - getTotalPaddingRight() - getCompoundDrawablePadding()
          && event.getX() < getWidth()) {
        // Clearing calls onTextChanged with length 0, which hides the icon again.
        setText("");
      }
    }
    boolean handled = super.onTouchEvent(event);
    // The superclass clicks on up only when the tap does not take focus, so the tap that took
    // focus is clicked here.
    if (event.getAction() == MotionEvent.ACTION_UP && !wasFocused && isFocused()) {
      super.performClick();
    }
    return handled;
  }

  public void setClearIconVisible(boolean visible) {
    if (clearIcon == null) {
      return;
    }
    Drawable rightIcon = visible ? clearIcon : null;
    // When there is no absolute left, top or bottom drawable, the relative start, top and bottom
    // drawables are written into those slots, so they survive the rewrite.
    if (getCompoundDrawables()[0] == null
        && getCompoundDrawables()[1] == null
        && getCompoundDrawables()[3] == null) {
      setCompoundDrawables(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1],
          rightIcon,
          getCompoundDrawablesRelative()[3]);
    } else {
      setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightIcon,
          getCompoundDrawables()[3]);
    }
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    if (listener instanceof ClearEditText) {
      super.setOnFocusChangeListener(listener);
    } else {
      focusListener = listener;
    }
  }
}
