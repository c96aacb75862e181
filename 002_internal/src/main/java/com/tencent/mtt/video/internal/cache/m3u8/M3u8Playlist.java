/*
 * Parses m3u8 text line by line into one list of entries, used both for media segments and for
 * master-playlist variants. Tags before a uri line fill a pending entry, and the uri line
 * completes it and starts a new one. The latest EXT-X-KEY applies to every following uri until
 * another key tag replaces it. Bad numbers or key uris in a tag become M3u8ParseException, and
 * selectVariant picks among the variant entries by bandwidth.
 */
package com.tencent.mtt.video.internal.cache.m3u8;

import com.tencent.mtt.video.internal.cache.crypto.CipherParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parsed m3u8 playlist: a media playlist lists segments, a master playlist lists variants.
 */
public class M3u8Playlist {
  /**
   * Matches NAME=value pairs, where a quoted value may contain commas, as in URI="k?a=1,b=2".
   */
  private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

  public final ArrayList<M3u8Segment> segments = new ArrayList<>();
  public boolean isMediaPlaylist;
  public double targetDuration = -1;

  public List<M3u8Segment> getSegments() {
    return segments;
  }

  public static M3u8Playlist parse(InputStream in) throws IOException, M3u8ParseException {
    return parse(new InputStreamReader(in, "UTF-8"));
  }

  public static M3u8Playlist parse(Reader reader) throws IOException, M3u8ParseException {
    BufferedReader in = new BufferedReader(reader);
    String line = in.readLine();
    // Only the first line is checked for the header; leading blank lines are not skipped.
    if (line == null || !line.trim().startsWith("#EXTM3U"))
      throw new M3u8ParseException("no #EXTM3U header");
    M3u8Playlist playlist = new M3u8Playlist();
    M3u8Segment pending = new M3u8Segment();
    CipherParams cipher = null;
    boolean explicitIv = false;
    while ((line = in.readLine()) != null) {
      line = line.trim();
      if (line.isEmpty())
        continue;
      try {
        if (line.startsWith("#EXT-X-TARGETDURATION:")) {
          // 22 is the length of "#EXT-X-TARGETDURATION:".
          playlist.targetDuration = Double.parseDouble(line.substring(22).trim());
          playlist.isMediaPlaylist = true;
        } else if (line.startsWith("#EXTINF:")) {
          String value = line.substring(8);
          int comma = value.indexOf(',');
          // For example, "#EXTINF:9.009,title" gives key "9.009" and duration 9.009.
          pending.key = (comma >= 0 ? value.substring(0, comma) : value).trim();
          pending.duration = Double.parseDouble(pending.key);
          playlist.isMediaPlaylist = true;
        } else if (line.startsWith("#EXT-X-KEY:")) {
          String method = attribute(line, "METHOD");
          String keyUri = attribute(line, "URI");
          String iv = attribute(line, "IV");
          // The IV flag is reset by each key tag, so a later key without IV does not inherit the
          // earlier one's.
          explicitIv = iv != null;
          // METHOD NONE, or a key without a URI, ends encryption for the segments that follow.
          cipher = (method == null || "NONE".equals(method) || keyUri == null) ? null : new CipherParams(method, URI.create(keyUri), iv);
        } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
          String bandwidth = attribute(line, "BANDWIDTH");
          pending.streamInfo = new M3u8Segment.StreamInfo(bandwidth == null ? 0 : Integer.parseInt(bandwidth));
        } else if (!line.startsWith("#")) {
          pending.uri = line;
          pending.cipher = cipher;
          pending.explicitIv = cipher != null && explicitIv;
          playlist.segments.add(pending);
          pending = new M3u8Segment();
        }
      } catch (IllegalArgumentException e) {
        // NumberFormatException and URI.create's error both extend IllegalArgumentException, so a
        // bad number or key uri ends the whole parse.
        throw new M3u8ParseException("bad line: " + line);
      }
    }
    return playlist;
  }

  private static String attribute(String line, String name) {
    // Only the text after the first colon is matched, so the tag name is not read as an attribute.
    Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
    while (m.find()) {
      if (m.group(1).equals(name)) {
        String v = m.group(2);
        // Surrounding quotes are stripped; an unquoted value is returned as it stands.
        return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
      }
    }
    return null;
  }

  /**
   * The variant with the highest bandwidth not above maxBandwidth (0: no limit); without one,
   * the lowest variant.
   */
  public static M3u8Segment selectVariant(List variants, int maxBandwidth) {
    M3u8Segment best = null;
    M3u8Segment lowest = null;
    for (Object o : variants) {
      M3u8Segment s = (M3u8Segment) o;
      if (s.streamInfo == null)
        continue;
      int bw = s.streamInfo.bandwidth;
      if (lowest == null || bw < lowest.streamInfo.bandwidth)
        lowest = s;
      // For example, bandwidths 500000, 1200000 and 3000000 with limit 2000000 give 1200000, and
      // with limit 100000 none fits, so 500000 is returned. Entries without streamInfo are
      // skipped, so a media playlist gives null.
      if ((maxBandwidth <= 0 || bw <= maxBandwidth) && (best == null || bw > best.streamInfo.bandwidth))
        best = s;
    }
    return best != null ? best : lowest;
  }
}
