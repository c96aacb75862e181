package com.tencent.pangu.fendaren.api.resource;

/**
 * Map API 业务层图源数据描述符
 */
public class MapResourceContentDescriptor {
    /** 图源回传使用的ID，唯一键 */
    private int             id;
    /** 图源的宽度 */
    private short           width;
    /** 图源的高度 */
    private short           height;
    /** 图源RGBA的数据，4个字节深度 */
    private int             depth;
    /** 图源RGBA的buffer */
    private byte[]          buffer;
    /** 图源放大倍率 */
    private float           scale;
    /** 锚点X */
    private float           anchorX;
    /** 锚点Y */
    private float           anchorY;
    /** 是否是ktx */
    private boolean         isKtx;

    /**
     * 构造函数
     */
    public MapResourceContentDescriptor() {
        // The defaults are set through reset() so that a new object and a reused one start in the
        // same state.
        reset();
    }

    /**
     * 重置
     */
    public void reset() {
        // An id of -1 fails isValid, which needs id > 0. A reset descriptor is invalid until setId
        // is called.
        id      = -1;
        width   = 0;
        height  = 0;
        depth   = 0;
        // The scale is 1.0 and the anchor is centered at 0.5, 0.5. The width, height and buffer
        // stay unset and keep the descriptor invalid.
        scale   = 1.0f;
        anchorX = 0.5f;
        anchorY = 0.5f;
        buffer  = null;
        isKtx   = false;
    }

    /**
     * 判断当前图源对象是否合法
     *
     * @return true-合法; false-非法
     */
    public boolean isValid() {
        // Depth, scale, anchors and isKtx are not checked, and the buffer length is not compared
        // with width * height * depth. A 0-length buffer passes as long as it is non-null.
        if (id <= 0 || width <= 0 || height <= 0 || buffer == null) {
            return false;
        }

        return true;
    }

    /**
     * 设置图源ID
     *
     * @param id [in]: 图源ID
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * 获取图源ID
     *
     * @return 图源ID
     */
    public int getId() {
        return id;
    }

    /**
     * 设置图源宽度
     *
     * @param width [in]: 图源宽度
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setWidth(short width) {
        // The width is a short, so values above 32767 cannot be stored. A negative or zero width
        // fails isValid.
        this.width = width;
        return this;
    }

    /**
     * 获取图源宽度
     *
     * @return 图源宽度
     */
    public short getWidth() {
        return width;
    }

    /**
     * 设置图源高度
     *
     * @param height [in]: 图源高度
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setHeight(short height) {
        this.height = height;
        return this;
    }

    /**
     * 获取图源高度
     *
     * @return 图源高度
     */
    public short getHeight() {
        return height;
    }

    /**
     * 设置图源深度
     *
     * @param depth [in]: 图源深度
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    /**
     * 获取图源深度
     *
     * @return 图源深度
     */
    public int getDepth() {
        return depth;
    }

    /**
     * 设置图源缓冲区
     *
     * @param buffer [in]: 图源缓冲区
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setBuffer(byte[] buffer) {
        // The array reference is stored as given, so later changes by the caller show through this
        // object.
        this.buffer = buffer;
        return this;
    }

    /**
     * 获取图源缓冲区
     *
     * @return 图源缓冲区
     */
    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * 设置图源的放大倍率
     *
     * @param scale [in]: 放大倍率
     *
     * @return 自身对象
     */
    public MapResourceContentDescriptor setScale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * 获取图源的放大倍率
     *
     * @return 放大倍率
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置锚点X
     *
     * @param anchorX [in]: 锚点X
     */
    @Deprecated
    public void setAnchorX(float anchorX) {
        // Values are clamped into [0, 1]. For example, -0.2 becomes 0.0 and 1.5 becomes 1.0. NaN
        // fails both comparisons and is kept unchanged.
        this.anchorX = anchorX;
        if (this.anchorX < 0.0f) {
            this.anchorX = 0.0f;
        }
        if (this.anchorX > 1.0f) {
            this.anchorX = 1.0f;
        }
    }

    /**
     * 获取锚点X
     *
     * @return 锚点X
     */
    @Deprecated
    public float getAnchorX() {
        return anchorX;
    }

    /**
     * 设置锚点Y
     *
     * @param anchorY [in]: 锚点Y
     */
    @Deprecated
    public void setAnchorY(float anchorY) {
        // The same clamp into [0, 1] as for anchorX, and NaN also passes through.
        this.anchorY = anchorY;
        if (this.anchorY < 0.0f) {
            this.anchorY = 0.0f;
        }
        if (this.anchorY > 1.0f) {
            this.anchorY = 1.0f;
        }
    }

    /**
     * 获取锚点Y
     *
     * @return 锚点Y
     */
    @Deprecated
    public float getAnchorY() {
        return anchorY;
    }

    /**
     * 设置是否是KTX数据
     * @param isKtx [in]: 是否是KTX数据
     */
    public MapResourceContentDescriptor setIsKtx(boolean isKtx) {
        // This only sets a flag. The buffer contents are not checked against it.
        this.isKtx = isKtx;
        return this;
    }

    /**
     * 判断是否是KTX数据
     * @return 是否是KTX数据
     */
    public boolean getIsKtx() {
        return isKtx;
    }
}
