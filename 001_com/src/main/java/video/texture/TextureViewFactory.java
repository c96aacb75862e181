/*
 * Builds a plain TextureView as the render view and wraps the view given to createPlayer in a
 * TextureVideoPlayer; init does nothing. The cast means renderView must be a TextureView.
 */
package video.texture;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import app.player.PlayerFactory;
import app.player.VideoPlayer;

public class TextureViewFactory implements PlayerFactory {
    @Override
    public void init(Context context) {

    }

    @Override
    public View createView(Context context) {
        return new TextureView(context);
    }

    @Override
    public VideoPlayer createPlayer(Context context, View renderView) {
        return new TextureVideoPlayer(((TextureView) renderView));
    }
}
