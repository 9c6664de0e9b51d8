package norleria.com.aljzApp.adapter;

/**
 * b() is left empty, so it takes no action. The attacher is the one built for the same page.
 */
class ImageLoadListener implements com.e.a.l {

    final ImagePagerAdapter adapter;

    final c.a.a.a.d photoViewAttacher;

    ImageLoadListener(ImagePagerAdapter imagePagerAdapter, c.a.a.a.d attacher) {
        this.adapter = imagePagerAdapter;
        this.photoViewAttacher = attacher;
    }

    @Override
    public void a() {
        this.photoViewAttacher.j();
    }

    @Override
    public void b() {
    }

}
