// Stand-in for the meeting SDK's UI delegate (us.zoom.sdk.ZoomUIDelegate); UiDelegateHolder only
// holds it.
package us.zoom.sdk;

public interface ZoomUIDelegate {
}
