package rube.play.downloadfree.music.save;

import rube.play.downloadfree.music.online.BaseBean;
import rube.play.downloadfree.music.online.SongBean;

public final class SaveEvent extends BaseBean {
    private SongBean bean;
    private String errormsg;
    private int progress;
    private int soBytes;
    private int status;

    public final SongBean getBean() {
        return this.bean;
    }

    public final String getErrormsg() {
        return this.errormsg;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getSoBytes() {
        return this.soBytes;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setBean(SongBean bean) {
        this.bean = bean;
    }

    public final void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setSoBytes(int soBytes) {
        this.soBytes = soBytes;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
