/*
 * Flags a point as out of bounds when either coordinate exceeds the area scaled by the screen
 * scale.
 */
package ui.bounds;

import screen.ScreenScale;

public class BoundsCheckerImpl implements BoundsChecker{


    @Override
    public Boolean isOutOfBounds(int x, int y, int width, int height) {
        float density = ScreenScale.getScale();
        // With scale 2 and width 100, x 201 is out but x 200 is not.
        return x > width * density || y > height *density;
    }

}
