"""Stand-in for the text servers that can't be had here (https://files.example/<file> and
https://tanzil.net/trans/?transID=<id>&type=xml): a small HTTPS server for the files of one
folder. /NAME serves NAME, /trans/?transID=ID&type=xml serves ID.xml, and a name that is not in
the folder gets 404. The JVM that runs the app maps both host names to 127.0.0.1.

Usage: python3 stubs/text_server.py <folder> <cert.pem> <key.pem> [port, default 443]
"""
import http.server, os, ssl, sys, urllib.parse

folder, cert, key = sys.argv[1], sys.argv[2], sys.argv[3]
port = int(sys.argv[4]) if len(sys.argv) > 4 else 443


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        name = url.path.lstrip("/")
        if url.path.rstrip("/") == "/trans":
            name = urllib.parse.parse_qs(url.query).get("transID", [""])[0] + ".xml"
        path = os.path.join(folder, os.path.basename(name))
        if not name or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/xml")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


httpd = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)
httpd.socket = context.wrap_socket(httpd.socket, server_side=True)
print("serving", folder, "on port", httpd.server_address[1], flush=True)
httpd.serve_forever()
