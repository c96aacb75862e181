/*
 * Holds the metadata and playback state of one audio track as a mutable bean and carries it
 * between Android components through Parcel, with Java Serializable as a second route. A track is
 * built through one of the constructors and then filled in through the setters. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The parcel layout carries no field names or tags, so the two
 * methods must change together or values land in the wrong fields. NioMediaTrackList reuses
 * CREATOR to parcel whole lists of tracks.
 */
package nio.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fields are plain values with no validation. The m-prefixed id and source fields are public, so
 * callers can change them directly without going through the setters.
 */
public class NioMediaTrack implements Parcelable, Serializable {

    /**
     * 音频Id
     */
    public long mId;

    /**
     * 音频来源Id
     */
    public String mSourceId;

    /**
     * 音频来源
     */
    public int mSourceType;

    /**
     * 音频类型，默认 3
     */
    public int mSoundType = 3;

    /**
     * 音频在来源中的排序索引
     */
    private int mSourcePosition;

    /**
     * 音频的互斥类型
     */
    private int mExclusivity;



    /**
     * 音频标题
     */
    private String trackTitle;

    /**
     * 音频标签
     */
    private String trackTags;

    /**
     * 音频封面图片链接
     */
    private String coverUrl;

    /**
     * 音频时长
     */
    private long duration;

    /**
     * 音频源链接
     */
    private String downloadUrl;

    /**
     * 音频大小
     */
    private long downloadSize;

    /**
     * 歌手id
     */
    private long artistId;

    /**
     * 歌手名称
     */
    private String artistName;

    /**
     * 歌手头像图片链接
     */
    private String artistAvatar;

    /**
     * 专辑名称
     */
    private String albumName;

    /**
     * 当前媒体项是否正在播放
     */
    private boolean isPlaying;

    /**
     * 音频位置
     */
    private long position;

    /**
     * 音频源链接
     */
    private String playUrl;

    /**
     * 音频标准音源链接
     */
    private String playUrlStandard;

    /**
     * 音频高品质音源链接
     */
    private String playUrlHq;

    /**
     * 音频无损品质音源链接
     */
    private String playUrlSq;

    /**
     * 音频类型
     */
    private String kind;

    /**
     * 喜爱状态
     */
    private boolean favoriteState = false;

    /**
     * 歌词路径
     */
    private String lrcPath = "";

    /**
     * 音源路径
     */
    private String path = "";

    /**
     * 专辑id
     */
    private long albumId;

    /**
     * 歌曲添加时间
     */
    private long createTime = System.currentTimeMillis();

    /**
     * Minimal form that sets only the id and sound type. The source fields stay null or 0, lrcPath
     * and path keep their non-null initial values, and createTime holds the moment of
     * construction.
     */
    public NioMediaTrack(long mId, int mSoundType) {
        this.mId = mId;
        this.mSoundType = mSoundType;
    }

    /**
     * Places the track within its source but leaves mExclusivity at 0 and every title, artist, URL
     * and path field at its initial value.
     */
    public NioMediaTrack(long mId, String mSourceId, int mSourceType, int mSoundType, int mSourcePosition) {
        this.mId = mId;
        this.mSourceId = mSourceId;
        this.mSourceType = mSourceType;
        this.mSoundType = mSoundType;
        this.mSourcePosition = mSourcePosition;
    }

    /**
     * 歌曲构造函数；index 参数未被使用
     */
    public NioMediaTrack(long mId, String mSourceId, int mSourceType, int mSoundType, int mSourcePosition, String trackTitle, String trackTags, String coverUrl, long duration, String downloadUrl, long downloadSize, String artistName, String artistAvatar, String albumName, boolean isPlaying, long position, int index, String playUrl, String kind, boolean favoriteState, String lrcPath, String path, int mExclusivity) {
        // artistId, albumId, playUrlStandard, playUrlHq, playUrlSq and createTime have no
        // parameter here and keep their initial values, so a caller that needs them sets them
        // through the setters afterwards.
        this.mId = mId;
        this.mSourceId = mSourceId;
        this.mSourceType = mSourceType;
        this.mSoundType = mSoundType;
        this.mSourcePosition = mSourcePosition;
        this.trackTitle = trackTitle;
        this.trackTags = trackTags;
        this.coverUrl = coverUrl;
        this.duration = duration;
        this.downloadUrl = downloadUrl;
        this.downloadSize = downloadSize;
        this.artistName = artistName;
        this.artistAvatar = artistAvatar;
        this.albumName = albumName;
        this.isPlaying = isPlaying;
        this.position = position;
        this.playUrl = playUrl;
        this.kind = kind;
        this.favoriteState = favoriteState;
        this.lrcPath = lrcPath;
        this.path = path;
        this.mExclusivity = mExclusivity;
    }

    /**
     * Every field keeps its declared initial value: mSoundType is 3, lrcPath and path are
     * non-null, favoriteState is false and createTime is the construction time.
     */
    public NioMediaTrack() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: longs with readLong, ints
     * with readInt, strings with readString and the two booleans as single bytes. Field
     * initializers run first, so createTime briefly holds the local time before the parceled value
     * replaces it. lrcPath or path can come back null if null was written.
     */
    public NioMediaTrack(Parcel in) {
        mId = in.readLong();
        mSourceId = in.readString();
        mSourceType = in.readInt();
        mSoundType = in.readInt();
        mSourcePosition = in.readInt();
        mExclusivity = in.readInt();

        trackTitle = in.readString();
        trackTags = in.readString();
        coverUrl = in.readString();
        duration = in.readLong();
        downloadUrl = in.readString();
        downloadSize = in.readLong();
        artistId = in.readLong();
        artistName = in.readString();
        artistAvatar = in.readString();
        albumName = in.readString();
        // Any nonzero byte counts as true, which matches writeToParcel writing 1 for true and 0
        // for false.
        isPlaying = in.readByte() != 0;
        position = in.readLong();
        playUrl = in.readString();
        playUrlStandard = in.readString();
        playUrlHq = in.readString();
        playUrlSq = in.readString();
        kind = in.readString();
        favoriteState = in.readByte() != 0;
        lrcPath = in.readString();
        path = in.readString();
        albumId = in.readLong();
        createTime = in.readLong();
    }

    /**
     * The Android framework finds this public static final CREATOR field by reflection to rebuild
     * tracks from a Parcel or Bundle.
     */
    public static final Creator<NioMediaTrack> CREATOR = new Creator<NioMediaTrack>() {
        @Override
        public NioMediaTrack createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values writeToParcel
            // produced for one track.
            return new NioMediaTrack(source);
        }

        @Override
        public NioMediaTrack[] newArray(int size) {
            // Returns an array holding only nulls; the caller fills the slots.
            return new NioMediaTrack[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistAvatar() {
        return artistAvatar;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getKind() {
        return kind;
    }

    public String getLrcPath() {
        return lrcPath;
    }

    public String getPath() {
        return path;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayUrlHq() {
        return playUrlHq;
    }

    public String getPlayUrlSq() {
        return playUrlSq;
    }

    public String getPlayUrlStandard() {
        return playUrlStandard;
    }

    public long getPosition() {
        return position;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getmExclusivity() {
        return mExclusivity;
    }

    public long getmId() {
        return mId;
    }

    public int getmSoundType() {
        return mSoundType;
    }

    public String getmSourceId() {
        return mSourceId;
    }

    public int getmSourcePosition() {
        return mSourcePosition;
    }

    public int getmSourceType() {
        return mSourceType;
    }

    /**
     * Returns the long album id, not a flag. It is 0 until setAlbumId is called or a parcel
     * supplies a value.
     */
    public long isAlbumId() {
        return albumId;
    }

    public boolean isFavoriteState() {
        return favoriteState;
    }

    public boolean isPlaying() {
        return isPlaying;
    }


    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistAvatar(String artistAvatar) {
        this.artistAvatar = artistAvatar;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Overwrites the timestamp taken when the object was constructed.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavoriteState(boolean favoriteState) {
        this.favoriteState = favoriteState;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayUrlHq(String playUrlHq) {
        this.playUrlHq = playUrlHq;
    }

    public void setPlayUrlSq(String playUrlSq) {
        this.playUrlSq = playUrlSq;
    }

    public void setPlayUrlStandard(String playUrlStandard) {
        this.playUrlStandard = playUrlStandard;
    }

    /**
     * Only changes the flag on this object; nothing in this class starts or stops playback.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * No range check against duration is made, so any long is accepted.
     */
    public void setPosition(long position) {
        this.position = position;
    }

    public void setTrackTags(String trackTags) {
        this.trackTags = trackTags;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public void setmExclusivity(int mExclusivity) {
        this.mExclusivity = mExclusivity;
    }

    /**
     * mId is also public, so direct field writes skip this setter.
     */
    public void setmId(long mId) {
        this.mId = mId;
    }

    public void setmSoundType(int mSoundType) {
        this.mSoundType = mSoundType;
    }

    public void setmSourceId(String mSourceId) {
        this.mSourceId = mSourceId;
    }

    public void setmSourcePosition(int mSourcePosition) {
        this.mSourcePosition = mSourcePosition;
    }

    public void setmSourceType(int mSourceType) {
        this.mSourceType = mSourceType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null string prints as the text null
        // inside them. For example, mSourceId == null gives mSourceId='null', while an int field
        // such as mSourceType = 2 gives mSourceType=2 with no quotes.
        return "NioMediaTrack{" +
                "mId=" + mId +
                ", mSourceId='" + mSourceId + '\'' +
                ", mSourceType=" + mSourceType +
                ", mSoundType=" + mSoundType +
                ", mSourcePosition=" + mSourcePosition +
                ", mExclusivity=" + mExclusivity +
                ", trackTitle='" + trackTitle + '\'' +
                ", trackTags='" + trackTags + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", duration=" + duration +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadSize=" + downloadSize +
                ", artistId=" + artistId +
                ", artistName='" + artistName + '\'' +
                ", artistAvatar='" + artistAvatar + '\'' +
                ", albumName='" + albumName + '\'' +
                ", isPlaying=" + isPlaying +
                ", position=" + position +
                ", playUrl='" + playUrl + '\'' +
                ", playUrlStandard='" + playUrlStandard + '\'' +
                ", playUrlHq='" + playUrlHq + '\'' +
                ", playUrlSq='" + playUrlSq + '\'' +
                ", kind='" + kind + '\'' +
                ", favoriteState=" + favoriteState +
                ", lrcPath='" + lrcPath + '\'' +
                ", path='" + path + '\'' +
                ", albumId=" + albumId +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored and every field is written unconditionally. writeString accepts null,
        // so null strings survive the round trip. The order of these writes defines the layout
        // that the Parcel constructor reads.
        dest.writeLong(this.mId);
        dest.writeString(this.mSourceId);
        dest.writeInt(this.mSourceType);
        dest.writeInt(this.mSoundType);
        dest.writeInt(this.mSourcePosition);
        dest.writeInt(this.mExclusivity);
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackTags);
        dest.writeString(this.coverUrl);
        dest.writeLong(this.duration);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.downloadSize);
        dest.writeLong(this.artistId);
        dest.writeString(this.artistName);
        dest.writeString(this.artistAvatar);
        dest.writeString(this.albumName);
        // Stored as one byte, 1 for true and 0 for false, to match the != 0 test on read.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeLong(this.position);
        dest.writeString(this.playUrl);
        dest.writeString(this.playUrlStandard);
        dest.writeString(this.playUrlHq);
        dest.writeString(this.playUrlSq);
        dest.writeString(this.kind);
        dest.writeByte(this.favoriteState ? (byte) 1 : (byte) 0);
        dest.writeString(this.lrcPath);
        dest.writeString(this.path);
        dest.writeLong(this.albumId);
        // createTime is last on both sides. A new field has to be added at the same position here
        // and in the Parcel constructor.
        dest.writeLong(this.createTime);
    }
}
