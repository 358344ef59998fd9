// Stand-in for in.srain.cube.views.ptr.PtrUIHandler (published only as an AAR): the header's view of a refresh.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
