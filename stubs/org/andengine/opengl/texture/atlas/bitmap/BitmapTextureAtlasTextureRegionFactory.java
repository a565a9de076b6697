/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an asset image's size and cuts it into tiles. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	/**
	 * Only the image's size is read here, and the atlas and the texture position are ignored;
	 * AndEngine places the image into the atlas at that position.
	 */
	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new TiledTextureRegion(options.outWidth / pTileColumns, options.outHeight / pTileRows);
	}

	private static class TiledTextureRegion implements ITiledTextureRegion {
		private final float mTileWidth;
		private final float mTileHeight;

		TiledTextureRegion(final float pTileWidth, final float pTileHeight) {
			mTileWidth = pTileWidth;
			mTileHeight = pTileHeight;
		}

		@Override
		public float getWidth() {
			return mTileWidth;
		}

		@Override
		public float getHeight() {
			return mTileHeight;
		}

		@Override
		public ITiledTextureRegion deepCopy() {
			return new TiledTextureRegion(mTileWidth, mTileHeight);
		}
	}
}
