/*
 * Fills an editable title and address from the intent that started it and keeps the page's favicon
 * bytes. The add button's listener is given this activity, so it reaches all three fields. The
 * tests show that clicking it asks for confirmation and then stores the edited title.
 */
package com.lantevik.sidebarbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

// 북마크 추가 액티비티: 현재 페이지의 제목, 주소, 파비콘을 받아 보여준다
public class AddBookmarkActivity extends Activity {
    EditText nameEdit;
    EditText addressEdit;
    byte[] faviconBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bookmark);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        addressEdit = (EditText) findViewById(R.id.addressEdit);
        nameEdit.setText(getIntent().getStringExtra(Constants.extraTitle));
        addressEdit.setText(getIntent().getStringExtra(Constants.extraAddress));
        // Null when the sender put no favicon extra; the tests show this happens when the page has
        // no icon.
        faviconBytes = getIntent().getByteArrayExtra(Constants.extraFavicon);
        findViewById(R.id.addButton).setOnClickListener(new AddBookmarkClickListener(this));
    }
}
