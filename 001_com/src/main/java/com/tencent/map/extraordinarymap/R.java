package com.tencent.map.extraordinarymap;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int autoPlay = 0x7f010051;

    public static final int images = 0x7f010235;

    /**
     * 不可移动Overlay标识
     */
    public static final int is_mutable = 0x7f010245;

    /**
     * 是否可点击
     */
    public static final int is_view_clickable = 0x7f010246;

    public static final int repeatCount = 0x7f0103b5;

    public static final int res = 0x7f0103b6;

    public static final int resType = 0x7f0103b7;

    public static final int stretchMode = 0x7f01043a;

    /**
     * overlay唯一标识
     */
    public static final int unique_id = 0x7f0104db;

    /**
     * overlay渲染zIndex
     */
    public static final int z_order = 0x7f0104ff;
  }

  public static final class id {
    private id() {}

    public static final int LetterBox = 0x7f0a000f;

    public static final int None = 0x7f0a0015;

    public static final int Stretch = 0x7f0a0022;

    public static final int Zoom = 0x7f0a0031;

    /**
     * pag从 assets 中加载
     */
    public static final int type_assets = 0x7f0a13c1;

    /**
     * pag从网络获取
     */
    public static final int type_net = 0x7f0a13c2;

    /**
     * pag从文件路径中加载
     */
    public static final int type_path = 0x7f0a13c3;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ExMutablePagView = { 0x7f010051, 0x7f010235, 0x7f0103b5, 0x7f0103b6, 0x7f0103b7, 0x7f01043a };

    public static final int ExMutablePagView_autoPlay = 0;

    public static final int ExMutablePagView_images = 1;

    public static final int ExMutablePagView_repeatCount = 2;

    public static final int ExMutablePagView_res = 3;

    public static final int ExMutablePagView_resType = 4;

    public static final int ExMutablePagView_stretchMode = 5;

    public static final int[] View = { 0x01010000, 0x010100da, 0x7f010245, 0x7f010246, 0x7f010366, 0x7f010369, 0x7f01049c, 0x7f0104db, 0x7f0104ff };

    public static final int View_android_theme = 0;

    public static final int View_android_focusable = 1;

    public static final int View_is_mutable = 2;

    public static final int View_is_view_clickable = 3;

    public static final int View_paddingEnd = 4;

    public static final int View_paddingStart = 5;

    public static final int View_theme = 6;

    public static final int View_unique_id = 7;

    public static final int View_z_order = 8;
  }
}
