package es.pelvarex.CENLOMVANDROID.objects;

import com.esri.core.geometry.Point;

import java.util.Map;

/**
 * One entry of a result list: the text shown, and, for a premises of the census, its point and
 * its attributes. Address suggestions carry text alone.
 */
public class SearchResult {

    private String text;
    private Point geometry;
    private Map<String, Object> attributes;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
