/*
 * Binds team members to RecyclerView rows, each showing an avatar, a name, a self marker, a
 * location-sharing badge, and the distance plus how long ago the location was updated.
 * setMemberCard and setMemberCardWithLocations replace the member list and recompute myUserId from
 * the member flagged isMe; the second also stores a map of live locations keyed by user ID string.
 * onBindViewHolder looks up each member's map entry and passes everything to the holder's bind,
 * which prefers live location data over the member's own fields. updateMyShareState edits the
 * current user's status in both the list and the map and refreshes only that row. clearLocations
 * and disableLocationDisplay change what later binds show.
 */
package com.tencent.naviusercenter.zendara;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.LatLng;
import com.tencent.tsdm.usercenter.group.MemberCard;
import com.tencent.tsdm.usercenter.group.UserLocate;

import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

/**
 * 组队成员列表适配器
 */
public class ZendaRaDetailAdapter extends RecyclerView.Adapter<ZendaRaDetailAdapter.ZendaRaDetailViewHolder> {

    private static final String TAG = "ZendaRaDetailAdapter";
    /**
     * Values of member.shareLocationStatus; any other value shows the unknown-status text.
     */
    private static final int SHARE_STATUS_SHARE = 1;
    private static final int SHARE_STATUS_NOT_SHARE = 2;

    /**
     * Holds the MemberCard's own list object, since assignment does not copy it;
     * updateMyShareState changes its elements in place.
     */
    public List<GroupMember> members;
    public Context context;
    /**
     * -1 when the list is null or empty, or when no member has isMe set.
     */
    public long myUserId;
    /**
     * No code shown here resets this once set.
     */
    public boolean locationDisabled;

    /**
     * Keyed by String.valueOf(userId), matching the lookups in onBindViewHolder and
     * updateMyShareState.
     */
    public Map<String, UserLocation> locations;

    public ZendaRaDetailAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ZendaRaDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_team_meet_detail_item, parent, false);
        return new ZendaRaDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ZendaRaDetailViewHolder holder, int position) {
        GroupMember member = members.get(position);

        // With no map, the location is null and bind falls back to the member's own fields.
        UserLocation userLocation = locations == null ? null : locations.get(String.valueOf(member.userId));

        TLog.d(TAG, "onBindViewHolder: " + member);
        holder.bind(member, userLocation, myUserId, locationDisabled, context);
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * 设置成员卡片数据
     */
    public void setMemberCard(@NonNull MemberCard memberCard) {
        this.members = memberCard.members;

        if (null != members) {
            // Rows get the self marker by comparing userId with this value.
            myUserId = findMyUserId(members);
        } else {
            myUserId = -1;
        }
        notifyDataSetChanged();
    }

    public void setMemberCardWithLocations(@NonNull MemberCard memberCard, Map<String, UserLocation> locations) {
        this.members = memberCard.members;
        // Stored by reference; updateMyShareState writes the share flag into the entry found here.
        this.locations = locations;

        if (null != members) {
            myUserId = findMyUserId(members);
        } else {
            myUserId = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Later binds fall back to the member fields for the share badge and distance.
     */
    public void clearLocations() {
        this.locations = null;
        notifyDataSetChanged();
    }

    public void disableLocationDisplay() {
        // No notify here, so rows already on screen keep their badge until they are rebound.
        this.locationDisabled = true;
    }

    /**
     * The first isMe member wins; for example, [A (isMe false), B (isMe true, id 42)] returns 42.
     */
    public final long findMyUserId(List<GroupMember> members) {
        if (null == members || 0 == members.size()) {
            return -1;
        }
        for (GroupMember member : members) {
            if (member.isMe) {
                return member.userId;
            }
        }

        return -1;
    }

    public static class ZendaRaDetailViewHolder extends RecyclerView.ViewHolder {
        //头像
        public final ImageView avatarView;
        //状态图标
        public final ImageView statusIconView;
        public final ImageView selfTagView;
        //状态
        public final TextView statusTextView;
        // 用户

        public final TextView titleView;

        public final TextView distanceView;
        public final TextView locationView;
        public final View dividerView;
        public final LinearLayout memberContainer;
        public final LinearLayout statusContainer;


        public ZendaRaDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            statusIconView = itemView.findViewById(R.id.iv_status_icon);
            selfTagView = itemView.findViewById(R.id.iv_group_member_self_tag);
            statusTextView = itemView.findViewById(R.id.tv_team_meet_status);
            titleView = itemView.findViewById(R.id.tv_team_meet_title);

            distanceView = itemView.findViewById(R.id.tv_team_meet_member_distance);
            locationView = itemView.findViewById(R.id.tv_team_meet_member_location);
            dividerView = itemView.findViewById(R.id.view_divider);
            memberContainer = itemView.findViewById(R.id.ll_team_meet_member_container);
            statusContainer = itemView.findViewById(R.id.ll_team_meet_status_container);
        }

        public void bind(GroupMember member, UserLocation userLocation, long myUserId, boolean locationDisabled, Context context) {

            // Avatar is circle-cropped by Glide.
            Glide.with(context)
                    .load(member.userAvatar)
                    .transform(new CircleCrop())
                    .into(avatarView);

            if (member.userId == myUserId) {
                selfTagView.setVisibility(View.VISIBLE);
            } else {
                selfTagView.setVisibility(View.GONE);
            }

            // This hides only the badge; bindLocationInfo below still fills the distance and
            // update-time row.
            if (locationDisabled) {
                statusContainer.setVisibility(View.GONE);
            } else {
                statusIconView.setImageResource(R.drawable.ic_common_place_solid_24);
                // With a live location, its share flag alone sets the text and the background
                // level (1 sharing, 2 not). In the fallback only status 2 gets level 2, so an
                // unknown status gets level 1 and the text "未知状态".
                if (userLocation != null) {
                    statusTextView.setText(userLocation.isInShareLocation() ? "共享中" : "未共享");
                    if (userLocation.isInShareLocation()) {
                        statusContainer.getBackground().setLevel(1);
                    } else {
                        statusContainer.getBackground().setLevel(2);
                    }
                } else {
                    statusTextView.setText(shareStatusText(member.shareLocationStatus));
                    if (member.shareLocationStatus == SHARE_STATUS_NOT_SHARE) {
                        statusContainer.getBackground().setLevel(2);
                    } else {
                        statusContainer.getBackground().setLevel(1);

                    }
                }

            }

            titleView.setText(member.userName);

            bindLocationInfo(member, userLocation);
        }


        public final String shareStatusText(int shareLocationStatus) {
            switch (shareLocationStatus) {
                case SHARE_STATUS_SHARE:
                    return "共享中";
                case SHARE_STATUS_NOT_SHARE:
                    return "未共享";
                default:
                    return "未知状态";
            }
        }

        public final boolean isInvalidLatLng(LatLng latLng) {
            // An exact 0 in either coordinate counts as no fix.
            return latLng == null || latLng.lat == 0 || latLng.lng == 0;
        }

        public final void bindLocationInfo(GroupMember member, UserLocation userLocation) {
            UserLocate locate = member.locate;
            if (null != locate) {
                String distanceStr = "";
                String locationStr = "";
                memberContainer.setVisibility(View.VISIBLE);

                // The device's current location is the origin for every distance on this row.
                GeoCoordinate myLocation = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();

                // The live path needs nonzero coordinates and member status SHARE. The user's own
                // row gets no distance but still gets the update age.
                if (null != userLocation && userLocation.getLng() != 0 && userLocation.getLat() != 0 && member.shareLocationStatus == SHARE_STATUS_SHARE) {
                    if (!member.isMe) {
                        GeoCoordinate geoCoordinate = new GeoCoordinate(userLocation.getLng(), userLocation.getLat());
                        distanceStr = DistanceUtils.getMyLocationDistanceString(DistanceUtils.geoSphereDistance(myLocation, geoCoordinate));
                    }
                    locationStr = formatUpdateTime(userLocation.getLatestCoordUpdateInfo().getLatestCoordUploadTime());
                } else {
                    // In the fallback, any status other than NOT_SHARE counts, including unknown
                    // values. Distance needs another member with a valid point, and the age comes
                    // from locate.lastUptime.
                    if (!member.isMe && !isInvalidLatLng(locate.point) && member.shareLocationStatus != SHARE_STATUS_NOT_SHARE) {
                        GeoCoordinate geoCoordinate = new GeoCoordinate(locate.point.lng, locate.point.lat);
                        distanceStr = DistanceUtils.getMyLocationDistanceString(DistanceUtils.geoSphereDistance(myLocation, geoCoordinate));
                    }
                    if (member.shareLocationStatus != SHARE_STATUS_NOT_SHARE) {
                        locationStr = formatUpdateTime(member.locate.lastUptime);
                    }
                }

                // Both strings show distance, divider and age; only one shows that view alone
                // without the divider; neither hides the whole container.
                if (!TextUtils.isEmpty(distanceStr) && !TextUtils.isEmpty(locationStr)) {
                    distanceView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    locationView.setVisibility(View.VISIBLE);
                    distanceView.setText("距你" + distanceStr);
                    locationView.setText(locationStr);
                } else if (TextUtils.isEmpty(distanceStr) && !TextUtils.isEmpty(locationStr)) {
                    distanceView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    locationView.setVisibility(View.VISIBLE);
                    locationView.setText(locationStr);
                } else if (!TextUtils.isEmpty(distanceStr) && TextUtils.isEmpty(locationStr)) {
                    distanceView.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.GONE);
                    locationView.setVisibility(View.GONE);
                    distanceView.setText("距你" + distanceStr);
                } else {
                    memberContainer.setVisibility(View.GONE);
                }
            } else {
                memberContainer.setVisibility(View.GONE);
            }

        }

        /**
         * Takes milliseconds. For example, 150000 ms ago is 150 s, which gives "位置2分钟前更新". Integer
         * division truncates, so 7199 s is 1 hour. A zero or future timestamp returns "", which
         * hides the age text.
         */
        public static String formatUpdateTime(long updateTimestamp) {
            long currentTime = System.currentTimeMillis();
            long diffInSeconds = (currentTime - updateTimestamp) / 1000;
            if (diffInSeconds < 0 || updateTimestamp == 0) {
                return "";
            }

            if (diffInSeconds < 60) {
                return "位置刚刚更新";
            } else if (diffInSeconds < 3600) {
                long diffInMinutes = diffInSeconds / 60;
                return "位置" + diffInMinutes + "分钟前更新";
            } else if (diffInSeconds < 86400) {
                long diffInHours = diffInSeconds / 3600;
                return "位置" + diffInHours + "小时前更新";
            } else {
                long diffInDays = diffInSeconds / 86400;
                return "位置" + diffInDays + "天前更新";
            }
        }
    }

    public void updateMyShareState(boolean shareState) {
        if (null == members) {
            TLog.d(TAG, "updateMyMemberShareState: mPlanDetailDataList is null");
            return;
        }
        // pos lives outside the loop, so when the user is not found it ends at members.size() and
        // no row is notified below.
        int pos;
        // Matches on myUserId; when that is -1 and no member has id -1, nothing changes.
        for (pos = 0; pos < members.size(); pos++) {
            if (members.get(pos).userId == myUserId) {
                int status = shareState ? SHARE_STATUS_SHARE : SHARE_STATUS_NOT_SHARE;
                members.get(pos).shareLocationStatus = status;
                break;
            }
        }

        // The map entry is updated too, because bind reads the share flag from it before the
        // member field.
        if (locations != null && locations.get(String.valueOf(myUserId)) != null) {
            locations.get(String.valueOf(myUserId)).setInShareLocation(shareState);
        }

        // pos is below the size only when a match was found and the loop broke out early.
        if (pos < members.size()) {
            notifyItemChanged(pos);
        }
    }
}
