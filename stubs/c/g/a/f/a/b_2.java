/*
 * Stand-in: the floating action menu's label list, the content of the menu: one row an item, its
 * label and its icon, the icon's background in the item's two colours. A click on a label reaches
 * the listener's f, on an icon its l. h is the labels' shadow colour.
 */
package c.g.a.f.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.status.model.StatusRepository;

import java.util.List;

import ui.fab.FabContentView;

public class b_2 extends FabContentView {

    public interface a_2 {
        void f(int position, c.g.a.f.a.a_2 item);

        void l(int position, c.g.a.f.a.a_2 item);
    }

    public int h;
    private a_2 labelListener;
    private List<c.g.a.f.a.a_2> items;
    private LinearLayout rows;

    public b_2(Context context) {
        super(context);
    }

    @Override
    public void init() {
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        contentView = rows;
        addView(rows);
    }

    public void setOnRapidFloatingActionContentLabelListListener(a_2 listener) {
        labelListener = listener;
    }

    public void e(List<c.g.a.f.a.a_2> items) {
        this.items = items;
    }

    /**
     * Builds the rows once the menu is put together, when the items and h are set.
     */
    @Override
    public void onAttached() {
        rows.removeAllViews();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final c.g.a.f.a.a_2 item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            row.setPadding(0, pad / 2, 0, pad / 2);

            TextView label = new TextView(getContext());
            label.setText(item.e);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.WHITE);
            label.setShadowLayer(2, 1, 1, h);
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    labelListener.f(position, item);
                }
            });

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.b);
            icon.setBackground(StatusRepository.createStateBackground(new ColorDrawable(item.c), new ColorDrawable(item.d)));
            icon.setPadding(pad, pad, pad, pad);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    labelListener.l(position, item);
                }
            });

            row.addView(label);
            row.addView(icon);
            rows.addView(row);
        }
    }
}
