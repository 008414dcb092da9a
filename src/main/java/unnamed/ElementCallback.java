package unnamed;

public interface ElementCallback {
  void accept(Element element);
}
