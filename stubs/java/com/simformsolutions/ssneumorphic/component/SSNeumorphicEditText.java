package com.simformsolutions.ssneumorphic.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the SSNeumorphic library's text field, which no registry serves: a plain EditText
 * without the neumorphic shadows.
 */
public class SSNeumorphicEditText extends AppCompatEditText {

    /**
     * Neumorphic XML attributes are ignored here; the library reads them for shadows.
     */
    public SSNeumorphicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
