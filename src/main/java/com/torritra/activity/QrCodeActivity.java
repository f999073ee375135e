/*
 * Displays a QR image for an entry whose details arrive as intent extras, with optional name,
 * ticket and order labels above it. onCreate reads the extras, styles the status bar, and calls
 * initialize to bind views and the toolbar. It then fills or hides each label, parses the "qrcode"
 * extra as JSON, and removes four fields that the labels already show. The trimmed object goes to
 * showQrCode, which sizes the image from the screen and sets the resulting bitmap. The locale is
 * applied both in attachBaseContext and on every resume.
 */
package com.torritra.activity;

import a.a.a.b_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.WriterException;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.LocaleHelper;
import com.torritra.thinkbig2021.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends AppCompatActivity {
    private Context appContext;
    private GeneralHelper helper;
    private Activity activity;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TextView nameText, ticketText, orderNumberText;
    private ImageView qrCodeImage;

    /**
     * Empty-string defaults keep these fields non-null when an extra is missing, so the isEmpty
     * checks in onCreate never meet null.
     */
    private String qrCodeData = "";
    private String userName = "", ticketName = "", orderNumber = "";


    /**
     * Must run after setContentView, because findViewById searches the inflated qr_code_activity
     * layout, and after helper exists. parseColor throws IllegalArgumentException unless the
     * THEME_COLOR preference holds a colour string it can parse.
     */
    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);

        nameText = findViewById(R.id.tvName);
        ticketText = findViewById(R.id.tvTicket);
        orderNumberText = findViewById(R.id.tvOrderNumber);
        qrCodeImage = findViewById(R.id.ivQRCode);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        setSupportActionBar(toolbar);
    }

    protected void attachBaseContext(Context newbase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newbase));
    }
    /**
     * Needs appContext and qrCodeImage to be set, so it only works once onCreate has passed
     * initialize.
     */
    public void showQrCode(JSONObject jsonObject) {

        int smallerDimension = 0, size, width, height;

        WindowManager manager = (WindowManager) appContext.getSystemService(WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        width = point.x;
        height = point.y;

        // Taking the smaller side keeps the square image inside the screen in both portrait and
        // landscape.
        smallerDimension = Math.min(width, height);
        // Multiplying before dividing limits integer truncation to the final step. For example, a
        // 1081 x 2340 display gives 1081 * 3 = 3243, and 3243 / 4 = 810 pixels.
        size = (smallerDimension * 3) / 4;

       helper.printLog("qrcode",""+jsonObject.toString());
        // The whole remaining JSON text, a type string and the computed side length go in. No
        // second parameter is given.
        b_2 qrCodeEncoder = new b_2(jsonObject.toString(),
                null,
                "TEXT_TYPE",
                size);

        // a() can throw WriterException. It is only logged, so the image view stays blank while
        // the labels remain visible.
        try {
            Bitmap bitmap = qrCodeEncoder.a();
            qrCodeImage.setImageBitmap(bitmap);

        } catch (WriterException e) {
            Log.v("Qrcode_err", e.toString());
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        appContext = getApplicationContext();
        helper = new GeneralHelper(appContext);
        helper.setupActivity(this, this);

        setContentView(R.layout.qr_code_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        // getString with a default returns "" when the value is null or not a String, so each
        // field stays a non-null string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("qrcode") != null) {
                qrCodeData = bundle.getString("qrcode", "");
            }
            if (bundle.get("userName") != null) {
                userName = bundle.getString("userName", "");
            }
            if (bundle.get("ticket") != null) {
                ticketName = bundle.getString("ticket", "");
            }
            if (bundle.get("orderNumber") != null) {
                orderNumber = bundle.getString("orderNumber", "");
            }
        }
        initialize();

        // GONE rather than INVISIBLE, so an empty label takes no space and the remaining ones
        // close up.
        if (!userName.isEmpty()) {
            nameText.setText(userName);
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setText("");
            nameText.setVisibility(View.GONE);
        }

        if (!ticketName.isEmpty()) {
            ticketText.setText(ticketName);
            ticketText.setVisibility(View.VISIBLE);
        } else {
            ticketText.setText("");
            ticketText.setVisibility(View.GONE);
        }

        if (!orderNumber.isEmpty()) {
            // With orderNumber "123", the label reads the localized R.string.order text followed
            // by " #123".
            orderNumberText.setText(getResources().getString(R.string.order) + " #" + orderNumber);
            orderNumberText.setVisibility(View.VISIBLE);
        } else {
            orderNumberText.setText("");
            orderNumberText.setVisibility(View.GONE);
        }
        toolbarTitle.setText(getResources().getString(R.string.ticket_details));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            // An empty "qrcode" extra skips encoding entirely and leaves the image empty.
            if (!qrCodeData.isEmpty()) {
                JSONObject jsonObject = new JSONObject(qrCodeData);
                // The name, order number and form name are shown as labels, so they are stripped
                // here and only the remaining fields are encoded.
                if (jsonObject.has("firstName")) {
                    jsonObject.remove("firstName");
                }
                if (jsonObject.has("lastName")) {
                    jsonObject.remove("lastName");
                }

                if (jsonObject.has("order_no")) {
                    jsonObject.remove("order_no");
                }

                if (jsonObject.has("ticket_form_name")) {
                    jsonObject.remove("ticket_form_name");
                }
                showQrCode(jsonObject);
            }
        } catch (JSONException e) {
            // Malformed JSON lands here and is only printed, so no QR image is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls applyLocale on the activity at each resume and ignores its return value, whereas
        // attachBaseContext passes the wrapped context to super.
        LocaleHelper.applyLocale(this);
    }
}
