// Stand-in for Unity's player view (the engine is not rebuilt): a plain game view under the views
// that the app adds.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        View gameView = new View(context);
        gameView.setBackgroundColor(Color.rgb(0x20, 0x30, 0x40));
        gameView.setContentDescription(context.getString(context.getResources()
                .getIdentifier("game_view_content_description", "string", context.getPackageName())));
        addView(gameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addViewToPlayer(View view, boolean bringToFront) {
        addView(view);
        if (bringToFront) {
            bringChildToFront(view);
        }
    }
}
