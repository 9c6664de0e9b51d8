package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the bigkoo PickerView library's option picker (no registry serves it): a dialog,
 * built in code, with three linked columns over the lists handed to {@link #setPicker} (for
 * example province / city / area). Tapping a row picks it and resets the columns to its right;
 * the confirm button reports the picked indexes to the {@link OnOptionsSelectListener}.
 */
public class OptionsPickerView {

    /**
     * Receives the picked index of each column (0 for a column without items) and the confirm
     * button.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Collects the picker's settings; {@link #build()} makes the picker.
     */
    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String titleText = "";
        int dividerColor = Color.LTGRAY;
        int textColorCenter = Color.BLACK;
        int contentTextSize;
        boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Colour of the lines between rows and under the title bar. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Colour of the picked row's text (on a light grey row); the other rows are grey. */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Text size of the rows, in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final Column[] columns = new Column[3];
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", density);
        TextView title = barText(context, builder.titleText, density);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = barText(context, "确定", density);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        View line = new View(context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout lists = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new Column(i);
            ListView listView = new ListView(context);
            listView.setDivider(new ColorDrawable(builder.dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(columns[i]);
            listView.setOnItemClickListener(columns[i]);
            columns[i].listView = listView;
            lists.addView(listView, new LinearLayout.LayoutParams(0, (int) (200 * density), 1));
        }
        root.addView(lists);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(columns[0].picked,
                            columns[1].picked, columns[2].picked, confirm);
                }
            }
        });
    }

    private static TextView barText(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xFF057DFF);
        int padding = (int) (12 * density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Sets the three levels: entry p of options2Items holds the items under entry p of
     * options1Items, and entry c of options3Items.get(p) those under item c of options2Items.get(p).
     * Items show their getPickerViewText() when they have one, else their toString().
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        pick(-1, 0);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Picks row position of the column (none for -1) and resets the columns to its right to their
     * first row.
     */
    void pick(int column, int position) {
        if (column >= 0) {
            columns[column].picked = position;
            columns[column].notifyDataSetChanged();
        }
        for (int i = column + 1; i < columns.length; i++) {
            columns[i].items = itemsOf(i);
            columns[i].picked = 0;
            columns[i].notifyDataSetChanged();
            columns[i].listView.setSelection(0);
        }
    }

    private List<?> itemsOf(int column) {
        int p = columns[0].picked;
        int c = columns[1].picked;
        if (column == 0 && options1Items != null) {
            return options1Items;
        } else if (column == 1 && options2Items != null && p < options2Items.size()) {
            return options2Items.get(p);
        } else if (column == 2 && options3Items != null && p < options3Items.size()
                && c < options3Items.get(p).size()) {
            return options3Items.get(p).get(c);
        }
        return Collections.emptyList();
    }

    /**
     * The text shown for an item.
     */
    static String label(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    /**
     * One column: its items, the picked row, and the rows' views.
     */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int index;
        List<?> items = Collections.emptyList();
        int picked;
        ListView listView;

        Column(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(builder.contentTextSize);
            view.setTextColor(position == picked ? builder.textColorCenter : Color.GRAY);
            view.setBackgroundColor(position == picked ? 0xFFEEEEEE : Color.TRANSPARENT);
            view.setText(label(items.get(position)));
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pick(index, position);
        }
    }
}
