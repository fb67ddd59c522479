/*
 * Detail screen opened through startActivity with a book id extra under "bookId". It sets its
 * toolbar title and shows the id as text in plain_text.
 */
package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mitevia.tiantian.R;

public class BookDetailActivity extends PlainScreenActivity {
    public static final String INTENT_BOOK_ID = "bookId";

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_BOOK_ID, bookId));
    }

    @Override
    protected String getScreenTitle() {
        return "书籍详情";
    }

    /**
     * When the extra is missing, getStringExtra returns null and the view shows no text.
     */
    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.plain_text)).setText(getIntent().getStringExtra(INTENT_BOOK_ID));
    }
}
