// Real drawing, so that pictures hold what the screens show.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.mvltrapps.photoeditor.butterflyphotoframe;

import org.robolectric.annotation.GraphicsMode;
