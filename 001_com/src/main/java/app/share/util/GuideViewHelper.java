/*
 * Feeds a guide view binding. It loads step images from local files by index and sets the fixed
 * texts and visibility of a two-step guide.
 */
package app.share.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.databinding.UserGuideViewBinding;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;

/**
 * UserGuideViewBinding 工具类
 */
public class GuideViewHelper {

    /**
     * 加载第 index 张引导图
     * @param iv       目标 ImageView
     * @param steps    引导图本地路径列表
     * @param index    想要加载的下标
     */
    public static void loadGuideImage(ImageView iv, List<String> steps, int index) {
        // Null inputs and any index outside 0 to size-1 return silently, so callers can pass an
        // index without checking the list first.
        if (iv == null || steps == null || index < 0 || index >= steps.size()) {
            return;
        }
        String path = steps.get(index);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // 本地文件判空
        File f = new File(path);
        // A missing or zero-length file is only logged. Glide is not called, so the ImageView
        // keeps what it showed before.
        if (!f.exists() || f.length() == 0) {
            TLog.w("GuideViewHelper", "引导图片不存在或为空: " + path);
            return;
        }
        Glide.with(iv.getContext())
                .load(f)
                .into(iv);
    }



    /**
     * Fills the step 1 and 2 labels with "1/2" and "2/2" plus their titles. It hides every view of
     * step 3 and all three introduction texts, so the layout shows as two steps.
     */
    public static void bindGuideView(UserGuideViewBinding binding) {
        // 第 1 步
        binding.tvStep1.setText("1/2");
        binding.tvStep1Title.setText("手机创建组队，邀请好友");
        // 第 2 步
        binding.tvStep2.setText("2/2");
        binding.tvStep2Title.setText("车机端可同步与好友共享位置");

        binding.tvStep3.setVisibility(View.GONE);                                          // 隐藏第 3 步
        binding.tvStep3Title.setVisibility(View.GONE);
        binding.ivStep3.setVisibility(View.GONE);

        binding.tvStep1Introduce.setVisibility(View.GONE);                                          // 去掉步骤说明
        binding.tvStep2Introduce.setVisibility(View.GONE);

        binding.tvStep3Introduce.setVisibility(View.GONE);
    }

}
