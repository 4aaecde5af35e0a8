// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview), which no reachable repository
// serves. Only setHtml(String), used by ShareActivity, is provided: it shows the HTML as styled
// text.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setText(Html.fromHtml(html));
    }
}
