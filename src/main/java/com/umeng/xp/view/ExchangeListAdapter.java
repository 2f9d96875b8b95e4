/*
 * Binds promoter items to list rows and can place a lazily inflated header at position 0. Each
 * row's child views are looked up once and cached in a ViewHolder on the row's tag. Binding fills
 * the icon, title, subtitle, description and size, then picks the action button's label from three
 * things: whether the package is installed, the item's action type and the URL scheme. The chosen
 * kind of action goes to an optional AdapterListener so that its owner can restyle the row. On
 * every bind, new click listeners carrying the item and its position are attached to the button
 * and to the row.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.common.DeviceUtil;
import com.umeng.common.net.ImageLoader;
import com.umeng.common.util.SizeFormatter;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.res.DrawableResolver;
import com.umeng.xp.res.LayoutResolver;
import com.umeng.xp.res.StringResolver;
import com.umeng.xp.res.ViewIdResolver;

import java.util.List;

public class ExchangeListAdapter extends ArrayAdapter<PromoterInfo> {

    /**
     * Layout that getView inflates for each non-header row.
     */
    private int itemLayoutId;
    private boolean hasHeader;
    /**
     * Display type handed to resolveStyle on each bind.
     */
    int displayType;

    public XpListenersCenter.ListClickListener clickListener = null;
    private XpListenersCenter.AdapterListener adapterListener = null;
    boolean inProgress = false;
    private View headerView;
    ExchangeDataService dataService;
    Context context;

    public ExchangeListAdapter(Context context, int pageLayoutId,

    List<PromoterInfo> items, int itemLayoutId, boolean hasHeader, int displayType,
            ExchangeDataService dataService) {
        super(context, pageLayoutId, items);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.hasHeader = hasHeader;
        this.displayType = displayType;
        this.dataService = dataService;
    }

    /**
     * Maps display types 7 and 9 to 2 and type 8 to 1; any other value misses the switch and keeps
     * the default 3. Example: displayType 5 gives 3.
     */
    private static int resolveStyle(int displayType) {
        int mode = 3;
        switch (displayType) {
            case 7:
                mode = 2;
                break;
            case 8:
                mode = 1;
                break;
            case 9:
                mode = 2;
                break;
        }
        return mode;
    }

    /**
     * Returns null when the adapter has no header. Otherwise it inflates the header once, with no
     * parent, and returns that same instance on every later call.
     */
    public View getHeaderView() {
        if (!hasHeader) {
            return null;
        }

        if (null == headerView) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerView = inflater.inflate(LayoutResolver.listHeader(this.context),
                    null);
        }
        return headerView;
    }

    public void setAdapterListener(XpListenersCenter.AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a header, position 0 always shows the cached header view, whatever convertView
        // holds.
        if (this.hasHeader && position == 0) {
            view = getHeaderView();
        } else {
            // A recycled row is reused only if it carries a ViewHolder tag. The header view has no
            // tag, so it is never rebound as an item row.
            if (view != null && view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                // else, inflate the xml file
                // for the list item
                view = inflater.inflate(this.itemLayoutId, parent, false);
                // A holder field stays null when the item layout lacks that id, which is why each
                // field is null-checked below.
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(ViewIdResolver.icon(this.context));
                holder.title = (TextView) view.findViewById(ViewIdResolver.title(this.context));
                holder.subtitle = (TextView) view.findViewById(ViewIdResolver.subtitle(this.context));
                holder.description = (TextView) view.findViewById(ViewIdResolver.description(this.context));
                holder.sizeText = (TextView) view.findViewById(ViewIdResolver.size(this.context));
                holder.actionButton = (Button) view.findViewById(ViewIdResolver.actionButton(this.context));
                view.setTag(holder);
            }

            PromoterInfo item = this.getItem(position);
            if (holder.icon != null) {
                // The default icon is set first so that a recycled row does not keep the previous
                // item's icon while the image at iconUrl loads.
                holder.icon.setImageDrawable(context.getResources().getDrawable(
                        DrawableResolver.defaultIcon(this.context)));
                ImageLoader.loadImage(this.context, holder.icon, item.iconUrl, false);
            }

            if (holder.title != null) {
                // An installed package gets the open label. Otherwise action types 2, 3 and 4 get
                // browse, and any other type gets download.
                if (DeviceUtil.isAppInstalled(item.packageName, this.context)) {
                    holder.title.setText(StringResolver
                            .open(this.context));
                } else {
                    if (item.actionType == 3
                            || item.actionType == 2
                            || item.actionType == 4) {
                        holder.title.setText(StringResolver
                                .browse(this.context));
                    } else {
                        holder.title.setText(StringResolver
                                .download(this.context));
                    }
                }

                // customTitle
                if (!DeviceUtil.isAppInstalled(item.packageName, this.context)) {
                    // A non-empty customTitle replaces the label only for packages that are not
                    // installed; an installed app always shows the open label.
                    if (null != item.customTitle && !"".equals(item.customTitle)) {
                        holder.title.setText(item.customTitle);
                    }
                }
            }

            if (holder.subtitle != null) {
                holder.subtitle.setText(item.subtitle);
            }
            if (holder.description != null) {
                holder.description.setText(item.description);
            }
            // The global show_size flag decides this. When it is off, the size view is set to
            // GONE, so it takes no space in the row.
            if (ExchangeConstants.show_size) {
                if (holder.sizeText != null) {
                    holder.sizeText.setText(SizeFormatter.formatSize(context, item.size));
                }
            } else {
                if (null != holder.sizeText) {
                    holder.sizeText.setVisibility(View.GONE);
                }
            }

            if (null != holder.actionButton && null != holder.description) {
                holder.description.setText(item.description);
            }

            // New listener objects are built on every bind, so a recycled row's clicks refer to
            // the item now at that position.
            final ActionClickListener actionListener = new ActionClickListener(
                    this, item, position);

            if (holder.actionButton != null) {
                // The label follows the same rules as the title, and the listener is told the kind
                // of action: OPEN, PHONE, BROWSE or DOWNLOAD.
                if (DeviceUtil.isAppInstalled(item.packageName, this.context)) {
                    holder.actionButton.setText(StringResolver.open(this.context));
                    if (adapterListener != null) {
                        adapterListener.onFitType(view, XpListenersCenter.FitType.OPEN);
                    }
                } else {
                    if (item.actionType == 3
                            || item.actionType == 2
                            || item.actionType == 4) {
                        int textId = StringResolver.browse(this.context);
                        // Among browse-type items, a URL whose scheme equals the text of
                        // PromoterInfo.Scheme.TEL, ignoring case, gets the call label and PHONE. A
                        // missing or different scheme gets browse and BROWSE.
                        Uri uri = Uri.parse(item.url);
                        String scheme = uri.getScheme();
                        if (scheme != null
                                && scheme.equalsIgnoreCase(PromoterInfo.Scheme.TEL.toString())) {
                            holder.actionButton.setText("");
                            textId = StringResolver.call(this.context);

                            if (adapterListener != null) {
                                adapterListener.onFitType(view, XpListenersCenter.FitType.PHONE);
                            }
                        } else if (adapterListener != null) {
                            adapterListener.onFitType(view, XpListenersCenter.FitType.BROWSE);
                        }
                        holder.actionButton.setText(textId);
                    } else {
                        holder.actionButton.setText(StringResolver.download(this.context));
                        if (adapterListener != null) {
                            adapterListener.onFitType(view, XpListenersCenter.FitType.DOWNLOAD);
                        }
                    }
                }
                holder.actionButton.setOnClickListener(actionListener);
            }

            final ItemClickListener itemListener = new ItemClickListener(this, item, position);

            resolveStyle(this.displayType);

            view.setOnClickListener(itemListener);
        }

        return view;
    }
    /**
     * Per-row cache of looked-up child views, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon;

        TextView title;
        TextView subtitle;
        TextView description;
        TextView sizeText;

        Button actionButton;
    }

}
