package images

/**
 * The visitor registered for image nodes (images are rendered from the HTML's img tags).
 */
class ImageVisitor
