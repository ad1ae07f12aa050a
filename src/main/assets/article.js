// The article comes from the app through the a_obj bridge (bean.JsonJavascriptInterface).
function changeNightMode(night) {
    document.body.className = night ? 'night' : '';
}
function show() {
    var article = JSON.parse(a_obj.getJsonObj());
    document.getElementById('title').innerHTML = (article.Title || '').replace(/<br\/?>/g, ' ');
    document.getElementById('author').textContent = article.Author || '';
    document.getElementById('content').innerHTML = article.ArticleContent || '';
    var images = document.getElementById('content').getElementsByTagName('img');
    var urls = [];
    for (var i = 0; i < images.length; i++) {
        urls.push(images[i].src);
        images[i].onclick = (function (pos) {
            return function () { a_obj.showImage(pos, JSON.stringify(urls)); };
        })(i);
    }
}
show();
