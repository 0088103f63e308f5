/*
 * Shows a seconds countdown in the TextView held by TextViewHolder: render writes the formatted
 * number into the view, then hides the view once the number drops below zero.
 */
package unnamed;

import android.os.Build;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * Description: 倒计时渲染
 */

public class CountdownRenderer extends TextViewHolder{

    public CountdownRenderer(TextView view) {
        super(view);
    }

    @Override
    public void render(int secondTime) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("CFVG"),secondTime));
        }

        // The text is set before this check, so -1 is still written into the view just before it
        // is hidden.
        if (secondTime < 0) {
            ViewUtils.hide(textView);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
