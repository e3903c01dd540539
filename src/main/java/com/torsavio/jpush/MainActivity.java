/*
 * Test screen that reads an alias and comma-separated tags from two text fields and sends the
 * matching alias or tag request to the push client. The button that was clicked decides which
 * request runs.
 */
package com.torsavio.jpush;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

import unnamed.JPushIdRes;
import unnamed.JPushLayoutRes;
import unnamed.PushClient;

public class MainActivity extends FragmentActivity {

    public EditText aliasEdit;
    public EditText tagsEdit;


    /**
     * Click handler shared by the seven buttons. The tag set is built on every click, even for the
     * alias buttons, and stays empty when the tags field is empty.
     */
    public void onClick(View view) {
        String alias = aliasEdit.getEditableText().toString();
        String tagsContent = tagsEdit.getEditableText().toString();
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(tagsContent)){
            // Splits on commas without trimming, so "a, b" yields "a" and " b", while the set
            // collapses duplicates such as "a,a" into one entry.
            String[] tags = tagsContent.split(",");
            if (tags != null && tags.length>0){
                for (String t : tags) {
                    set.add(t);
                }
            }
        }
        if (view.getId() == JPushIdRes.set_alias) {
            PushClient.getInstance(this).setAlias(alias);
        } else if (view.getId() == JPushIdRes.get_alias) {
            PushClient.getInstance(this).getAlias();
        } else if (view.getId() == JPushIdRes.delete_alias) {
            PushClient.getInstance(this).deleteAlias();
        } else if (view.getId() == JPushIdRes.set_tags) {
            PushClient.getInstance(this).setTags(set);
        } else if (view.getId() == JPushIdRes.add_tags) {
            PushClient.getInstance(this).addTags(set);
        } else if (view.getId() == JPushIdRes.get_tags) {
            PushClient.getInstance(this).getTags();
        } else if (view.getId() == JPushIdRes.delete_tags) {
            PushClient.getInstance(this).deleteTags(set);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JPushLayoutRes.push_main_activity);
        // Both fields must be bound here before any click, because onClick reads them directly.
        aliasEdit = findViewById(JPushIdRes.alias_edit);
        tagsEdit = findViewById(JPushIdRes.tags_edit);
    }
}
