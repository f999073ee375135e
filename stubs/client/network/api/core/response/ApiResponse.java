// Stand-in for the LinkedIn mobile SDK's response of an API request
// (client.network.api.core.response.ApiResponse), which com.torritra.linkedin.callback.ApiService
// names. No line of the app reads its members.
package client.network.api.core.response;

public class ApiResponse {
}
