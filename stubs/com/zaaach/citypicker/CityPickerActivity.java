package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Stand-in for the zaaach CityPicker library (no registry serves it): a screen, built in code,
 * listing a fixed set of cities under a filter box. Tapping a city finishes with RESULT_OK and the
 * city's name in the "picked_city" extra.
 */
public class CityPickerActivity extends Activity {

    /** Extra holding the picked city's name. */
    public static final String KEY_PICKED_CITY = "picked_city";

    /** The cities offered. */
    static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京", "苏州", "无锡",
            "宁波", "武汉", "成都", "西安", "长沙", "郑州", "济南", "青岛", "沈阳", "大连",
            "哈尔滨", "长春", "石家庄", "太原", "合肥", "福州", "厦门", "南昌", "南宁", "海口",
            "昆明", "贵阳", "兰州", "西宁", "银川", "乌鲁木齐", "呼和浩特", "拉萨", "东莞", "佛山"
    };

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        EditText filter = new EditText(this);
        filter.setHint("输入城市名");
        filter.setSingleLine(true);
        root.addView(filter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        showCities("");
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, adapter.getItem(position)));
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities(s.toString().trim());
            }
        });
        setContentView(root);
    }

    /**
     * Lists the cities whose names contain the given text (all of them for an empty text).
     */
    private void showCities(String text) {
        adapter.clear();
        for (String city : CITIES) {
            if (city.contains(text)) {
                adapter.add(city);
            }
        }
    }
}
