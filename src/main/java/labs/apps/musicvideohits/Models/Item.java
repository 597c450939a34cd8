/*
 * A plain data record for one video and its song, with a no-argument constructor, a full
 * constructor and a getter and setter for each field. The adapters read it to fill list rows and
 * copy its fields into intent extras when a row is tapped. In those adapters' lists, a null entry
 * stands for an ad row instead of an Item.
 */
package labs.apps.musicvideohits.Models;

public class Item {

    private String id;
    private String videoId;
    private String videoTitle;
    private String videoImg;
    private String songAlbum;
    private String songArtists;
    private String songImg;
    private String songName;
    /**
     * This is boxed, so it can be null. Two adapters pass it to NumberFormat.format, which throws
     * IllegalArgumentException for null, so rows shown there need a value.
     */
    private Integer videoViews;

    /**
     * This leaves every field null, so values must be filled in through the setters.
     */
    public Item() {
    }

    /**
     * The arguments are taken in the same order as the fields are declared.
     */
    public Item(String id, String videoId, String videoTitle, String videoImg, String songAlbum, String songArtists, String songImg, String songName, Integer videoViews) {
        this.id = id;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoImg = videoImg;
        this.songAlbum = songAlbum;
        this.songArtists = songArtists;
        this.songImg = songImg;
        this.songName = songName;
        this.videoViews = videoViews;
    }

    public String getId() {
        return id;
    }

    public String getSongAlbum() {
        return songAlbum;
    }

    public String getSongArtists() {
        return songArtists;
    }

    public String getSongImg() {
        return songImg;
    }

    public String getSongName() {
        return songName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public Integer getVideoViews() {
        return videoViews;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSongAlbum(String songAlbum) {
        this.songAlbum = songAlbum;
    }

    public void setSongArtists(String songArtists) {
        this.songArtists = songArtists;
    }

    public void setSongImg(String songImg) {
        this.songImg = songImg;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoViews(Integer videoViews) {
        this.videoViews = videoViews;
    }
}
