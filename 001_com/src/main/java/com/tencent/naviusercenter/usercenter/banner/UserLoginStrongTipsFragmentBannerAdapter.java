/*
 * Binds a list of resource-id triples to banner pages in a RecyclerView. onCreateViewHolder
 * inflates one page layout and caches its title, tips and image views. onBindViewHolder passes
 * each position to bind, which reads the triple's first value as a title string, its second as a
 * tips string and its third as a drawable. One campaign title gets a styled suffix from
 * buildTitleText.
 */
package com.tencent.naviusercenter.usercenter.banner;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;

import java.util.List;

import color.IntTriple;
import app.skin3.ResourceUtils2;

/**
 * UserLoginStrongFragment中的banner轮播适配器
 */
public class UserLoginStrongTipsFragmentBannerAdapter extends
    RecyclerView.Adapter<UserLoginStrongTipsFragmentBannerAdapter.BannerViewHolder> {

  /**
   * Looks up the three child views once per inflated page, so bind does not repeat findViewById on
   * every rebind.
   */
  public static class BannerViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView tipsView;
    public ImageView introView;

    public BannerViewHolder(@NonNull View itemView) {
      super(itemView);

      titleView = itemView.findViewById(R.id.title_tv);
      tipsView = itemView.findViewById(R.id.tips_tv);
      introView = itemView.findViewById(R.id.intro_iv);
    }
  }

  /**
   * Each triple holds resource ids: first a title string, second a tips string, third a drawable.
   * The constructor stores the caller's list reference, and getItemCount reads its size on each
   * call.
   */
  public List<IntTriple> items;

  public UserLoginStrongTipsFragmentBannerAdapter(List<IntTriple> items) {

    this.items = items;
  }

  public final void bind(BannerViewHolder holder, int position) {

    // An empty list or an out-of-range position leaves the holder's previous content in place
    // instead of throwing.
    if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
      return;
    }

    int title = items.get(position).first;
    if (title == R.string.login_tips_campaign_title_text) {

      //活动标题追加带样式的后缀
      holder.titleView.setText(buildTitleText(holder.titleView.getContext(), title));
    } else {

      // setText(int) resolves the id as a string resource, so first must be a string id.
      holder.titleView.setText(title);
    }
    holder.tipsView.setText(items.get(position).second);
    holder.introView.setImageDrawable(ResourceUtils2.getDrawable(items.get(position).third));
  }

  public final CharSequence buildTitleText(Context context, int resId) {

    CharSequence prefix = context.getText(resId);
    CharSequence suffix = context.getText(R.string.login_tips_campaign_title_suffix_text);

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(prefix);
    // start is the prefix length, so both spans cover only the suffix. With a 4-char prefix and a
    // 3-char suffix they cover [4, 7). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at
    // either edge outside the span.
    int start = builder.length();
    builder.append(suffix);
    int end = builder.length();

    //添加新的Span
    TextAppearanceSpan span = new TextAppearanceSpan(
        context,
        R.style.B4_20_400);
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    //添加颜色变化的Span
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
        ResourceUtils2.getColor(R.color.text_main_auxiliary));
    builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  @Override
  public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {

    bind(holder, position);
  }

  @NonNull
  @Override
  public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.user_login_strong_fragment_banner_adapter_layout, parent, false);
    return new BannerViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // A null list shows no pages instead of failing.
    return items == null ? 0 : items.size();
  }
}
