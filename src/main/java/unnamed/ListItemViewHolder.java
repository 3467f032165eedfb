/*
 * Looks up a list item's title, subtitle and three icon views once, at construction, so later
 * binding reuses these references. The first four use platform IDs and the accessory icon uses the
 * app's own ID; any ID absent from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public final ImageView accessoryIcon;
    public final ImageView leadingIcon;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView trailingIcon;

    public ListItemViewHolder(View listItemView) {
        this.titleView = listItemView.findViewById(android.R.id.text1);
        this.subtitleView = listItemView.findViewById(android.R.id.text2);
        this.leadingIcon = listItemView.findViewById(android.R.id.icon1);
        this.trailingIcon = listItemView.findViewById(android.R.id.icon2);
        this.accessoryIcon = listItemView.findViewById(cn.norvatro.deju_fit.R.id.text_viewer_accessory_icon);
    }
}
