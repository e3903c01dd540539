/*
 * Callback that receives a response together with the request and configuration that produced it.
 */
package unnamed;

public interface ResponseHandler {

    void handle(ResponseData response, RequestData request, RequestConfiguration configuration);
}
