// Stands in for com.google.android.gms.maps.GoogleMap (play-services-maps), whose map the Play services host
// draws: this one keeps the polylines, markers, camera and my-location flag that the app sets as plain state
// and draws the lines and markers on a plain view (Web Mercator around the camera target, no map tiles).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    final View view;
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private boolean myLocationEnabled;

    GoogleMap(Context context) {
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas);
            }
        };
    }

    /**
     * Returns void here; play-services-maps returns the added Polyline.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    /**
     * Returns void here, not the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag; play-services-maps also draws the location dot and throws
     * SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Screen position of a point: 256 dp per world width at zoom 0, camera target in the centre. */
    private PointF toScreen(LatLng point) {
        double size = 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
        return new PointF((float) ((worldX(point) - worldX(target)) * size + view.getWidth() / 2f),
                (float) ((worldY(point) - worldY(target)) * size + view.getHeight() / 2f));
    }

    private static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double worldY(LatLng point) {
        double lat = Math.toRadians(point.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private void drawMap(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (PolylineOptions line : polylines) {
            Path path = new Path();
            List<LatLng> points = line.getPoints();
            // Straight screen-space segments: the geodesic flag is ignored.
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (MarkerOptions marker : markers) {
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            // An icon-less marker is skipped; play-services-maps would draw its default pin.
            if (icon != null) {
                PointF p = toScreen(marker.getPosition());
                canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                        p.y - marker.getAnchorV() * icon.getHeight(), null);
            }
        }
    }
}
