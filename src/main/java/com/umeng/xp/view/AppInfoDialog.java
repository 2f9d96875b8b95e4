/*
 * Builds a modal detail view for one promoted app: the constructor inflates the layout, fills
 * developer, name, optional size, a scrollable description and an asynchronously loaded icon from
 * the PromoterInfo, then wires the confirm and cancel buttons. On confirm, InstallClickListener
 * reads adType and context back from this dialog and calls getReportType before it starts the
 * install and cancels the dialog.
 */
package com.umeng.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.common.net.ImageLoader;
import com.umeng.common.util.StringUtils;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.res.LayoutResolver;
import com.umeng.xp.res.ViewIdResolver;

public class AppInfoDialog extends Dialog {

    Context context;
    int adType;
    static int sCounter;

    public AppInfoDialog(Context context, PromoterInfo promoter, int adType,
            int slot_id, ExchangeDataService dataService, int theme) {
        super(context, theme);
        this.context = context;
        this.adType = adType;
        // The content view must be set before the findViewById lookups below; without it each
        // lookup returns null and the following setText calls throw.
        setContentView(LayoutResolver.appInfoDialog(context));
        TextView titleText = (TextView) findViewById(ViewIdResolver.developerText(this.context));
        titleText.setText(" 开发:" + promoter.developer);
        TextView infoText = (TextView) findViewById(ViewIdResolver.nameText(this.context));
        infoText.setText(" 名称:"
                + promoter.name);
        TextView sizeText = (TextView) findViewById(ViewIdResolver.sizeText(this.context));
        // The size line appears only when the global show_size flag is set; otherwise it is set to
        // GONE so it takes no space in the layout.
        if (ExchangeConstants.show_size) {
            sizeText.setText(StringUtils.formatSize(this.context, promoter.size));
        } else {
            sizeText.setVisibility(View.GONE);
        }
        TextView contentText = (TextView) findViewById(ViewIdResolver.descriptionText(this.context));
        contentText.setText(promoter.description);
        // The scrolling movement method lets a long description scroll inside its own TextView
        // instead of stretching the dialog.
        contentText.setMovementMethod(ScrollingMovementMethod
                .getInstance());
        ImageView icon = (ImageView) findViewById(ViewIdResolver.iconImage(this.context));
        ImageLoader.loadImage(this.context, icon, promoter.iconUrl, false);
        ((Button) findViewById(ViewIdResolver.confirmButton(this.context)))
                .setOnClickListener(new InstallClickListener(this,
                        dataService, slot_id, promoter));

        ((Button) findViewById(ViewIdResolver.cancelButton(this.context)))
                .setOnClickListener(new AppInfoCancelClickListener(this));
    }

    /**
     * Maps this dialog's adType to the report type sent with the install report; the context
     * argument is not read. Example: adType 5 yields 3, and adType 1 keeps the default 2.
     */
    int getReportType(Context context) {
        int reportType = 2;

        // Ad types 4, 5 and 7 report with type 3, all others with type 2
        switch (adType) {
            case 4:
            case 5:
                reportType = 3;
                break;
            case 7:
                reportType = 3;
                break;
            default:
                break;

        }

        return reportType;
    }

}
