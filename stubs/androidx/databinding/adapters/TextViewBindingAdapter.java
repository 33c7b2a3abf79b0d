// Stand-in for androidx.databinding:databinding-adapters (not served): the android:text adapters
// the generated bindings call, one-way (setText) and two-way (setTextWatcher, getTextString).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {
    // Key of the view tag that holds the watcher set last, so a new one replaces it. An
    // application-type resource id that aapt never hands out (type 0xff).
    private static final int TEXT_WATCHER_TAG_KEY = 0x7fff0002;

    /**
     * Sets the text unless it is already shown, so a two-way field does not move its cursor or
     * loop back into its watcher.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Replaces the watcher set by an earlier call. On each text change it calls textAttrChanged,
     * which writes the text back into the model. The generated bindings pass null for the other
     * three callbacks, so their types carry no methods here.
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on, AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher newValue = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after1) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before1, int count) {
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        TextWatcher oldValue = (TextWatcher) view.getTag(TEXT_WATCHER_TAG_KEY);
        view.setTag(TEXT_WATCHER_TAG_KEY, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        view.addTextChangedListener(newValue);
    }

    public interface BeforeTextChanged {
    }

    public interface OnTextChanged {
    }

    public interface AfterTextChanged {
    }
}
