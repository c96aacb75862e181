/*
 * Lists service facilities as icon-and-name rows, built once in the constructor from an optional
 * brand name and a list of service names. The brand, when present, comes first, with an icon
 * chosen by getIconResource. Each service name then appears only if iconMap has an entry for it.
 * The list is fixed after construction, so new data needs a new adapter, and every row uses one
 * view type and layout.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.skin3.ResourceUtils2;

import org.jetbrains.annotations.NotNull;

public class ServiceProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ServiceProjectItem> items = new ArrayList<>();
    public Context context;

    /**
     * Name-to-icon table matched by exact string, so a name with other casing or spacing than its
     * key gets no row. Several names share one icon; for example, both shopping entries use
     * ic_shop.
     */
    public final Map<String, Integer> iconMap = new LinkedHashMap<>();

    public ServiceProjectAdapter(Context context, String brandName, List<String> serviceNames) {
        this.context = context;
        iconMap.put("购物", R.drawable.ic_shop);
        iconMap.put("便利店", R.drawable.ic_shop);
        iconMap.put("卫生间", R.drawable.ic_toilet_black);
        iconMap.put("停车场", R.drawable.ic_parking);
        iconMap.put("免费停车", R.drawable.ic_parking);
        iconMap.put("加油站", R.drawable.ic_gas);
        iconMap.put("充电桩", R.drawable.ic_charge);
        iconMap.put("餐饮", R.drawable.ic_food);
        iconMap.put("餐厅", R.drawable.ic_dinner);
        iconMap.put("汽修", R.drawable.ic_carfix);
        iconMap.put("住宿", R.drawable.ic_hotel);
        iconMap.put("洗澡", R.drawable.ic_bath);
        iconMap.put("免费wifi", R.drawable.ic_wifi);
        iconMap.put("有电梯", R.drawable.ic_lift);
        iconMap.put("健身房", R.drawable.ic_gym);
        iconMap.put("吹风机", R.drawable.ic_dryer);
        iconMap.put("空调", R.drawable.ic_airconditioning);
        iconMap.put("行李寄存", R.drawable.ic_luggage);
        iconMap.put("洗衣服务", R.drawable.ic_laundry);
        iconMap.put("送站服务", R.drawable.ic_car);

        if (!TextUtils.isEmpty(brandName)) {
            // The brand row is added first, so it always sits at position 0 when present.
            items.add(new ServiceProjectItem(brandName, getIconResource(brandName)));
        }


        if (serviceNames != null && serviceNames.size() > 0) {
            // Order and duplicates follow serviceNames: ["卫生间", "unknown", "卫生间"] adds two toilet
            // rows and drops the unknown name.
            for (String name : serviceNames) {
                if(iconMap.get(name) != null) {
                    items.add(new ServiceProjectItem(name, iconMap.get(name)));
                }
            }
        }
    }

    /**
     * Four brand names map to bordered brand icons. Any other value, null included, falls back to
     * ic_gas, since equals is called on the literal.
     */
    public final int getIconResource(String brandName) {
        if ("中国石油".equals(brandName)) {
            return R.drawable.ic_search_service_zsy_with_border;
        } else if ("中国石化".equals(brandName)) {
            return R.drawable.ic_search_service_zsh_with_border;
        } else if ("中化道达尔".equals(brandName)) {
            return R.drawable.ic_search_service_dde_with_border;
        } else if ("壳牌".equals(brandName)) {
            return R.drawable.ic_search_service_qp_with_border;
        }

        return R.drawable.ic_gas;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type check, but only one holder type is ever created.
        ServiceProjectItem item = items.get(position);
        if (holder instanceof ServiceProjectViewHolder) {
            ServiceProjectViewHolder serviceProjectViewHolder = (ServiceProjectViewHolder) holder;
            serviceProjectViewHolder.nameText.setText(item.getName());
            // Text colour and icon are read from the skin on each bind, so rows bound after a
            // theme change follow the new theme.
            serviceProjectViewHolder.nameText.setTextColor(ResourceUtils2.getColor(R.color.text_main_color));
            serviceProjectViewHolder.icon.setImageDrawable(ResourceUtils2.getDrawable(item.getIconRes()));
        }
    }

    @Override
    @NonNull
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_project, parent, false);
        return new ServiceProjectViewHolder(view);
    }

    public class ServiceProjectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        public ServiceProjectViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_service_project);
            this.nameText = itemView.findViewById(R.id.tv_service_project_name);
        }
    }

    public static class ServiceProjectItem {
        public String name;
        public int iconRes;

        public ServiceProjectItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

}
