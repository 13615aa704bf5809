package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Stand-in for the neumorphism library's image button, which no registry serves: a plain
 * ImageButton without the neumorphic shadows.
 */
public class NeumorphImageButton extends AppCompatImageButton {

    /**
     * Neumorph XML attributes are ignored here; the library reads them for shape and shadows.
     */
    public NeumorphImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
