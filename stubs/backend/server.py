#!/usr/bin/env python3
"""Stand-in for the app's backend, its config host and its ETH price host, on one
HTTP server: python3 stubs/backend/server.py [PORT]  (or PORT=... ; default 8000; binds 127.0.0.1).
The app reaches it through its base URL (developer settings, Local: http://localhost:8000); the config
API (ConfigApi) is GET /v1?installId=&accountId=&environment=&os= and the price API (PriceApi) is
GET /data/price?fsym=ETH&tsyms=USD,EUR. It is seeded from data.json beside it (or the file named by
DATA), keeps what is posted in memory and computes every answer from the request and that data.
Maintenance mode: POST /_admin/maintenance?enabled=true[&message=...] (enabled=false to end it).
A user's record as the server keeps it (wallets, push tokens, estimated-value feedback, ...): GET /_admin/users/<id>; the waitlist: GET /_admin/waitlist.
An asset's image (its image_url): GET /media/<slug>/<tokenId>.png.
An email account (user/auth/associate) is keyed by its Magic DID token; a new one for an email of data.json's
'accounts' starts with that account's wallets; the installs associated with it read and write its wallets.
Users are keyed by the id each call sends (userId / clientToken / installId / accountId); account/*
calls name the account by 'Authorization: Bearer <accountId>' (the accessToken of account calls).
Errors answer {"error": {"reason", "message"}} with a 4xx status (a failed username claim answers its
own shape, {"data": {"message"}}, as the app reads it).
Twitter stand-in: account/oauth/twitter/authorize answers the URL of GET /_twitter/authorize on this server;
the browser opens it, the user signs in as screen_name, and it redirects (302) to the app's redirect_uri with
the state and a code, which account/oauth/twitter/token (form field challenge) exchanges once for that account.
A reserved username is claimed with the access token of the Twitter user of that name."""
import base64, hashlib, json, os, re, struct, sys, threading, zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit, unquote

D = json.load(open(os.environ.get('DATA') or os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')))
COLS = {c['slug']: c for c in D['collections']}
BY_CONTRACT = {c['contract'].lower(): c for c in D['collections']}
for x in D['assets'] + D['events']:  # an asset or event names its collection by slug; the contract follows from it
    x.setdefault('contract', COLS[x['slug']]['contract'])
for x in D['assets']: x.setdefault('name', f"{COLS[x['slug']]['name']} #{x['tokenId']}")
LOCK, USERS, LIKES, WAITLIST, TWITTER = threading.Lock(), {}, {}, {}, {}
NOW = datetime.now(timezone.utc).replace(microsecond=0)
BASE = {'url': 'http://127.0.0.1:8000/'}  # this server's own URL (its media links point at it)


class Redirect(Exception):
    def __init__(self, location): self.location = location


class ApiError(Exception):
    def __init__(self, status, reason, message, body=None):
        self.status, self.reason, self.message = status, reason, message
        self.body = body or {'error': {'reason': reason, 'message': message}}


def iso(dt): return dt.isoformat().replace('+00:00', 'Z')
def day(n): return (NOW - timedelta(days=n)).replace(hour=0, minute=0, second=0)
def ago(days, hours=0): return NOW - timedelta(days=days, hours=hours)
def low(s): return (s or '').lower()
def pct(a, b): return round((a - b) / b * 100, 2) if b else 0.0


def user(uid):
    """The record of one user, created empty on first use."""
    uid = uid or 'anonymous'
    return USERS.setdefault(uid, {
        'id': uid, 'created': iso(NOW), 'wallets': {}, 'settings': {}, 'hidden': [], 'watch': [], 'optOut': [],
        'alerts': False, 'invites': [], 'remaining': D['invitesPerUser'], 'profile': None, 'pushTokens': [], 'installs': [], 'feedback': []})


def resolve(name):
    if name.endswith('.eth'):
        if name not in D['ens']: raise ApiError(404, 'ENS_NOT_FOUND', f'{name} does not resolve')
        return D['ens'][name]
    return name


def did_email(token):
    """The email a Magic DID token (base64 of ["<proof>", "<claim JSON>"]) was issued for, or None."""
    try: return json.loads(json.loads(base64.b64decode(token))[1]).get('email')
    except ValueError: return None


def stats_id(c): return int(hashlib.md5(c['slug'].encode()).hexdigest()[:5], 16)


def when(v):
    """A time filter as the app sends it (epoch seconds, or ISO-8601) as a naive UTC ISO string."""
    if not v: return None
    t = datetime.fromtimestamp(int(v), timezone.utc) if v.isdigit() else datetime.fromisoformat(v.replace('Z', '+00:00'))
    return (t.astimezone(timezone.utc) if t.tzinfo else t).replace(tzinfo=None).isoformat()


def floor_on(c, days_ago=0): return c['floorHistory'][-1 - days_ago]


def sales(slug, days):
    return [e['priceEth'] for e in D['events'] if e['slug'] == slug and e['type'] == 'successful' and e['daysAgo'] < days]


def stats(c):
    f = c['floorHistory']
    vol = {n: round(sum(sales(c['slug'], n)), 4) for n in (1, 7, 30)}
    avg = {n: round(vol[n] / len(sales(c['slug'], n)), 4) if sales(c['slug'], n) else 0.0 for n in (1, 7, 30)}
    return {'id': stats_id(c), 'floor_price': f[-1], 'one_day_volume': vol[1], 'seven_day_volume': vol[7],
            'thirty_day_volume': vol[30], 'total_volume': round(sum(sales(c['slug'], 10 ** 6)), 4),
            'one_day_average_price': avg[1], 'seven_day_average_price': avg[7], 'thirty_day_average_price': avg[30],
            'one_day_change': pct(f[-1], f[-2]), 'seven_day_change': pct(f[-1], f[-8]), 'thirty_day_change': pct(f[-1], f[0]),
            'updated_at': iso(NOW), 'total_supply': c['supply'], 'num_owners': c['owners'],
            'estimated_value_enabled': c['verified'], 'marketplace_id': c['marketplaces'][0]['id'], 'marketplace': c['marketplaces'][0]['name']}


def marketplaces(c):
    return [{'marketplace_id': m['id'], 'name': m['name'], 'marketplace_collection_id': c['slug'], 'collection_url': m['url'],
             'floor_price': round(floor_on(c) * (1 + m['premium']), 5), 'asset_url': m['url'].replace('/collection/', '/assets/')} for m in c['marketplaces']]


def owned(wallets, slug=None, contract=None):
    ws = {low(w) for w in wallets}
    return [a for a in D['assets'] if low(a['owner']) in ws and (not slug or a['slug'] == slug) and (not contract or low(a['contract']) == low(contract))]


def collection(c, wallets=()):
    n = len(owned(wallets, c['slug'])) if wallets else None
    return {'slug': c['slug'], 'name': c['name'], 'description': c['description'], 'image_url': c['image'], 'banner_image_url': c['banner'],
            'owned_asset_count': None if n is None else str(n), 'safelist_request_status': 'verified' if c['verified'] else 'not_requested',
            'stats': stats(c), 'primary_asset_contracts': [{'address': c['contract'], 'asset_contract_type': 'non-fungible'}],
            'discord_url': c['discord'], 'twitter_username': c['twitter'], 'network': 'ethereum',
            'features': {'listings_enabled': True, 'activity_enabled': True}, 'likely_spam': c['spam'], 'marketplace_data': marketplaces(c)}


def col(key):
    c = COLS.get(key) or BY_CONTRACT.get(low(key)) or next((x for x in COLS.values() if str(stats_id(x)) == key), None)
    if not c: raise ApiError(404, 'COLLECTION_NOT_FOUND', f'No collection {key}')
    return c


def asset(a):
    c = COLS[a['slug']]
    last = [e for e in D['events'] if e['contract'] == a['contract'] and e['tokenId'] == a['tokenId'] and e['type'] == 'successful']
    return {'id': int(hashlib.md5((a['contract'] + a['tokenId']).encode()).hexdigest()[:8], 16), 'token_id': a['tokenId'], 'name': a['name'],
            'image_url': f"{BASE['url']}media/{a['slug']}/{a['tokenId']}.png", 'animation_url': None,
            'permalink': f"{c['marketplaces'][0]['url'].replace('/collection/', '/assets/ethereum/')}/{a['tokenId']}",
            'last_sale': {'total_price': str(min(last, key=lambda e: e['daysAgo'])['priceEth'])} if last else None,
            'asset_contract': {'address': a['contract']}, 'rarity_rank': a['rank'], 'traits': a['traits'], 'collection': {'slug': a['slug']}}


def media(slug, name):
    """The image of a seeded asset: an 8x8 PNG of one colour, taken from its contract and token id."""
    a = next((x for x in D['assets'] if x['slug'] == slug and f"{x['tokenId']}.png" == name), None)
    if not a: raise ApiError(404, 'MEDIA_NOT_FOUND', f'No media {slug}/{name}')
    rgb = hashlib.md5((a['contract'] + a['tokenId']).encode()).digest()[:3]
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 8, 8, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(b'\x00' + rgb * 8 for _ in range(8)))) + chunk(b'IEND', b''))


def estimate(a):
    """Floor times a rarity premium: the rarer (lower rank) and the rarer its traits, the higher."""
    rare = sum(1.0 / max(t['trait_count'], 1) for t in a['traits']) * COLS[a['slug']]['supply'] / 100
    return round(floor_on(COLS[a['slug']]) * (1 + min(rare, 3.0) + 0.5 / a['rank'] ** 0.5), 4)


def event(e):
    acct = lambda addr: {'address': addr, 'user': {'username': next((u['profile']['username'] for u in USERS.values() if u['profile'] and low(addr) in u['wallets']), None)}}
    c, ts, sale = COLS[e['slug']], ago(e['daysAgo'], e['hour']).replace(tzinfo=None).isoformat(), e['type'] == 'successful'
    a = {'id': e['id'], 'asset_contract': {'address': e['contract']}, 'token_id': e['tokenId'], 'image_url': f"https://img.example/{e['slug']}/{e['tokenId']}.png",
         'assets': [], 'permalink': f"{c['marketplaces'][0]['url']}/{e['tokenId']}", 'name': f"{c['name']} #{e['tokenId']}", 'collection': {'name': c['name']}}
    return {'id': e['id'], 'asset': a, 'asset_bundle': None, 'event_type': e['type'], 'created_date': ts, 'collection_slug': e['slug'], 'quantity': '1',
            'total_price': str(e['priceEth']) if sale else None,
            'transaction': {'block_hash': '0x' + hashlib.sha256(str(e['id']).encode()).hexdigest(), 'from_account': acct(e['from']), 'to_account': acct(e['to'])},
            'payment_token': {'symbol': 'ETH'} if e['priceEth'] else None, 'from_account': acct(e['from']), 'to_account': acct(e['to']),
            'seller': acct(e['from']) if e['priceEth'] else None, 'winner_account': acct(e['to']) if sale else None,
            'starting_price': str(e['priceEth']) if e['type'] == 'created' else None, 'event_timestamp': ts}


def wallet_json(addr, w):
    return {'address': addr, 'created_at': w['created'], 'label': w.get('label'), 'isHidden': w.get('isHidden', False),
            'isProvenOwnership': w.get('isProvenOwnership', False), 'isAlertEnabled': w.get('isAlertEnabled', False),
            'isOwnedCollectionAlertsEnabled': w.get('isOwnedCollectionAlertsEnabled', True)}


def wallets_json(u): return {'wallets': [wallet_json(a, w) for a, w in u['wallets'].items()]}


def put_wallets(u, body, add=True):
    for w in body.get('wallets', []):
        addr = low(resolve(w['address']))
        cur = u['wallets'].setdefault(addr, {'created': iso(NOW)})
        cur.update({k: v for k, v in w.items() if k != 'address' and v is not None})
    return wallets_json(u)


SETTING_KEYS = ('displayValueAs', 'isHidingLikelySpam', 'isWalletAlertEnabled', 'isOwnedCollectionAlertsEnabled')
def settings(u): return {k: u['settings'].get(k) for k in SETTING_KEYS}
def hidden(u): return {'data': {'hiddenCollections': [{'id': i + 1, 'collectionId': c} for i, c in enumerate(u['hidden'])]}}


def state(u):
    return {'accountId': u['id'], 'wallets': wallets_json(u)['wallets'], 'hiddenCollections': hidden(u)['data']['hiddenCollections'],
            'settings': settings(u), 'profile': u['profile'], 'collectionAlertOptOuts': [{'id': i + 1, 'collectionId': c} for i, c in enumerate(u['optOut'])]}


def alerts(u):
    return {'data': {'isEnabled': u['alerts'], 'wallets': [{'id': hashlib.md5(a.encode()).hexdigest()[:12], 'address': a,
            'isAlertEnabled': bool(w.get('isAlertEnabled'))} for a, w in u['wallets'].items()]}}


def invites(u, include_all):
    sent = [i for i in u['invites'] if include_all or i['status'] != 'failed']
    return {'remaining': u['remaining'], 'sent': len(u['invites']), 'sentInvites': sent, 'transactionHash': u['invites'][-1]['tx'] if u['invites'] else None}


def time_series(body):
    """One entry per day of the period: the summed floor of the listed collections, once per item
    (collections maps a collection id to one id per owned item), and those collections' sales that day."""
    items = [(col(k), len(v)) for k, v in body.get('collections', {}).items()]
    out = {}
    for d in range(min(int(body.get('period', 30)), 29), -1, -1):
        day_sales = [e['priceEth'] for c, _ in items for e in D['events'] if e['slug'] == c['slug'] and e['type'] == 'successful' and e['daysAgo'] == d]
        label = iso(day(d))
        out[label] = {'label': label, 'sum_floor_price': round(sum(floor_on(c, d) * n for c, n in items), 5),
                      'sum_average_sale': round(sum(day_sales) / len(day_sales), 5) if day_sales else 0.0,
                      'sum_number_of_sales': len(day_sales), 'sum_total_volume': int(sum(day_sales))}
    return {'time_series': out}


def listing_json(l):
    c = COLS[l['slug']]
    a = next((x for x in D['assets'] if x['slug'] == l['slug'] and x['tokenId'] == l['tokenId']), None)
    mp = next(m for m in c['marketplaces'] if m['id'] == l['marketplace'])
    return {'id': f"{l['marketplace']}-{l['slug']}-{l['tokenId']}", 'collectionId': l['slug'], 'tokenId': l['tokenId'], 'tokenName': f"{c['name']} #{l['tokenId']}",
            'imageUrl': f"https://img.example/{l['slug']}/{l['tokenId']}.png", 'marketplace': mp['name'], 'marketplaceUrl': f"{mp['url']}/{l['tokenId']}",
            'price': l['priceEth'], 'estimatedValue': estimate(a) if a else None}


def floor_resistance(slug, max_listings, max_buckets):
    prices = sorted(l['priceEth'] for l in D['listings'] if l['slug'] == slug)[:max_listings]
    if not prices: return {'data': {'buckets': [], 'totalListings': 0}}
    lo, hi = prices[0], prices[-1]
    step = (hi - lo) / max_buckets or 1
    buckets = []
    for i in range(max_buckets):
        a, b = lo + i * step, lo + (i + 1) * step
        n = len([p for p in prices if a <= p < b or (i == max_buckets - 1 and p == hi)])
        buckets.append({'id': f'{slug}-{i}', 'min': round(a, 5), 'max': round(b, 5), 'total': n})
    return {'data': {'buckets': buckets, 'totalListings': len(prices)}}


def content_item(it, install, wallets, order):
    t, rel = it['type'], it.get('related', [])
    meta = {'category': it.get('category'), 'collectionId': rel[0] if rel else None, 'relatedCollections': rel, 'displayOnlyForCollection': False,
            'targetCollections': rel, 'likes': len(LIKES.get(it['id'], ())), 'userLiked': install in LIKES.get(it['id'], ())}
    pub = iso(ago(it['daysAgo'], 3))
    if t == 'article':
        body = {'publishedAt': pub, 'title': it['title'], 'subtitle': it['subtitle'], 'backgroundImageUrl': it['image'], 'contentUrl': it['url'],
                'author': {'name': it['author'], 'imageUrl': None, 'link': None}}
    elif t == 'telriTix':
        body = {'publishedAt': pub, 'title': it['title'], 'body': it['body'], 'badge': it['badge'], 'url': {'provider': it['urlProvider'], 'link': it['link']},
                'media': it['media'], 'author': None, 'source': it['source']}
    elif t == 'carousel':
        kids = [x for x in D['content'] if x['id'] in it['children']]
        body = {'items': [content_item(k, install, wallets, i) for i, k in enumerate(kids)]}
    else:  # collectionList: the seeded collections (the user's own first) ranked by the named stat
        mine = {a['slug'] for a in owned(wallets)}
        cs = sorted(COLS.values(), key=lambda c: (c['slug'] not in mine, -stats(c)[re.sub('([A-Z])', r'_\1', it['rank']).lower()]))
        body = {'title': it['title'], 'subtitle': it['subtitle'], 'icon': it['icon'], 'numberVisible': it['visible'], 'children': [
            {'id': f"{it['id']}-{c['slug']}", 'collectionId': c['slug'], 'collectionIcon': c['image'], 'title': c['name'], 'subtitle': f"{c['owners']} owners",
             'isVerified': c['verified'], 'primaryValue': {'type': 'ETH', 'value': floor_on(c)},
             'secondaryValue': {'type': 'PERCENT', 'value': stats(c)['one_day_change']}, 'highContrast': False} for c in cs if not c['spam']]}
    body['contentType'] = t
    return {'id': it['id'], 'contentType': t, 'content': body, 'order': order, 'metadata': meta}


def discover(q):
    """Seven days of content ending at startDate (newest first), grouped by day."""
    start = datetime.fromisoformat(q.get('startDate', iso(NOW)).replace('Z', '+00:00'))
    if start.tzinfo is None: start = start.replace(tzinfo=timezone.utc)
    first = max(0, (NOW - start).days)
    wallets, install = q.get('wallets', []), q.get('installId', '')
    # Each item once an answer (the app keeps one row per item id): a featured item is not repeated in its day, nor a carousel's post at top level.
    nested = {k for x in D['content'] for k in x.get('children', [])}
    days = []
    for d in range(first, first + 7):
        items = [content_item(it, install, wallets, i) for i, it in enumerate(
            x for x in D['content'] if x['daysAgo'] == d and not x.get('featured') and x['id'] not in nested)]
        if items: days.append({'id': f"day-{day(d).date()}", 'date': iso(day(d)), 'items': items})
    return {'startDate': iso(start), 'endDate': iso(start - timedelta(days=7)),
            'featuredContent': [content_item(it, install, wallets, i) for i, it in enumerate(x for x in D['content'] if x.get('featured') and first == 0)],
            'content': days, 'hasMoreContent': any(x['daysAgo'] >= first + 7 for x in D['content'])}


def balances(wallets):
    per = [{'owner': w, 'balances': [{'balance': v, 'chain': 'ethereum', 'name': {'ETH': 'Ether', 'WETH': 'Wrapped Ether'}[s], 'symbol': s}
            for s, v in D['ethBalances'].get(low(w), {'ETH': '0', 'WETH': '0'}).items()]} for w in wallets]
    for p in per: p['totals'] = [{'chain': 'ethereum', 'balance': str(round(sum(float(b['balance']) for b in p['balances']), 6))}]
    return {'totals': [{'chain': 'ethereum', 'balance': str(round(sum(float(p['totals'][0]['balance']) for p in per), 6))}], 'wallets': per}


def username_check(name, uid):
    taken = any(u['profile'] and low(u['profile']['username']) == low(name) and k != uid for k, u in USERS.items()) or low(name) in D['claimedUsernames']
    if not re.fullmatch(r'[A-Za-z0-9_]{3,15}', name): return 'INVALID', 'Use 3 to 15 letters, digits or _'
    if taken: return 'TAKEN', 'This username is taken'
    if low(name) in D['reservedUsernames']: return 'RESERVED', 'This username is reserved'
    return 'AVAILABLE', None


def route(m, path, q, f, body, auth, base=''):
    """m: method; q: query (name -> list of values); f: form fields; body: JSON body; auth: bearer token; base: this server's URL."""
    p = path.strip('/').split('/')
    one = lambda k, d=None: (q.get(k) or [d])[-1]
    acct = user(auth or one('accountId'))
    if path == '/v1':
        cfg = D['config']
        feats = dict(cfg['features'], **cfg['environments'].get(one('environment', ''), {}))
        return {'features': feats, 'updates': cfg['updates'], 'maintenance': cfg['maintenance'], 'values': {'request_timeout': cfg['requestTimeout']}}
    if path == '/data/price':
        if one('fsym') != 'ETH': raise ApiError(400, 'UNSUPPORTED', 'Only fsym=ETH')
        return {s: 1.0 if s == 'ETH' else D['ethPrice'][s] for s in one('tsyms', '').split(',') if s == 'ETH' or s in D['ethPrice']}
    if path == '/_admin/maintenance' and m == 'POST':
        D['config']['maintenance'].update(enabled=one('enabled') == 'true', **({'message': one('message')} if one('message') else {}))
        return D['config']['maintenance']
    if p[:2] == ['_admin', 'users'] and m == 'GET': return user(p[2])
    if p[0] == 'media' and m == 'GET': return media(p[1], p[2])
    if p[:2] == ['_admin', 'waitlist'] and m == 'GET': return WAITLIST
    if p == ['_twitter', 'authorize']:
        t = TWITTER[one('request')]; t.update(handle=one('screen_name'), code=hashlib.sha1(f"{one('request')}{one('screen_name')}".encode()).hexdigest()[:20])
        raise Redirect(f"{one('redirect_uri')}?state={one('state')}&code={t['code']}")
    if p[0] == 'user':
        if p[1:] == ['login']:
            w = low(resolve(f['walletAddress']))
            if not owned([w], D['gateCollection']): raise ApiError(403, 'NO_GATE_TOKEN', f"{w} holds no {COLS[D['gateCollection']]['name']}")
            u = user(f['userId']); u['wallets'].setdefault(w, {'created': iso(NOW)})['isProvenOwnership'] = True
            at = D['attribution'].get(w)
            return {'onboarding': at and {'tokenId': owned([w], D['gateCollection'])[0]['tokenId'], 'originalWallet': w, 'channel': at['channel'],
                    'campaign': at['campaign'], 'isActivated': True, 'onboardingImage': at['image'], 'onboardingMessage': at['message']}}
        if p[1:] == ['token']: user(f['userId'])['pushTokens'].append({'token': f['token'], 'deviceType': f['deviceType']}); return None
        if p[1:] == ['waitlist']:
            if low(f['email']) in WAITLIST: raise ApiError(400, 'ALREADY_ON_WAITLIST', 'This email is already on the waitlist')
            WAITLIST[low(f['email'])] = {'wallet': f['wallet'], 'clientToken': f['clientToken']}; return None
        if p[1:] == ['invites']: return invites(user(one('clientToken')), one('includeAllInvites') == 'true')
        if p[1:] == ['invite']:
            u, dest = user(f['clientToken']), f['destination']
            if u['remaining'] <= 0: raise ApiError(400, 'NO_INVITES_REMAINING', 'You have no invites left')
            addr = low(resolve(dest))
            if any(i['destinationAddress'] == addr for i in u['invites']): raise ApiError(400, 'ALREADY_INVITED', f'{dest} was already invited')
            u['remaining'] -= 1
            u['invites'].append({'id': len(u['invites']) + 1, 'destinationAddress': addr, 'destinationLabel': dest if dest != addr else None,
                                 'sentDate': iso(datetime.now(timezone.utc).replace(microsecond=0)), 'status': 'sent', 'tx': '0x' + hashlib.sha256((u['id'] + addr).encode()).hexdigest()})
            return invites(u, True)
        if p[1] == 'wallet-alerts':
            if p[2:] == [p[2], 'status']: return alerts(user(p[2]))
            u = user(f['accountId'])
            if p[2] in ('enable', 'disable'): u['alerts'] = p[2] == 'enable'; return None
            w = u['wallets'].setdefault(low(f['walletAddress']), {'created': iso(NOW)}); w['isAlertEnabled'] = p[3] == 'enable'
            return alerts(u)
        if p[1:] == ['auth', 'associate']:
            aid = 'acct-' + hashlib.sha1(f['magicLinkDidToken'].encode()).hexdigest()[:10]
            seed = {} if aid in USERS else D['accounts'].get(did_email(f['magicLinkDidToken']), {})
            a, inst = user(aid), user(f['installId'])
            for w in seed.get('wallets', []): a['wallets'][low(w)] = {'created': iso(NOW), 'isProvenOwnership': True}
            for k in ('wallets', 'settings'): a[k] = {**inst[k], **a[k]}
            a['hidden'] = sorted(set(a['hidden'] + inst['hidden'])); a['installs'].append(f['installId'])
            return {'data': {'state': state(a)}}
        if p[1:] == ['auth', 'disassociate']:
            for a in USERS.values(): a['installs'] = [i for i in a['installs'] if i != f['installId']]
            return None
        if p[1] == 'watchlist':
            u = user(f.get('clientToken') or one('clientToken'))
            if m == 'POST': u['watch'] = u['watch'] + [col(f['collectionId'])['slug']] if col(f['collectionId'])['slug'] not in u['watch'] else u['watch']
            if m == 'DELETE': u['watch'] = [s for s in u['watch'] if s != col(f['collectionId'])['slug']]
            return [collection(COLS[s]) for s in u['watch']]
        if p[1] == 'hidden-collections':
            u = user(p[2])
            if m == 'POST': u['hidden'] = sorted(set(u['hidden']) | set(body['collectionIds']))
            if m == 'DELETE': u['hidden'] = [c for c in u['hidden'] if c not in body['collectionIds']]
            return hidden(u)
        if p[1] == 'assets':
            res = owned([one('owner')], one('collection_slug'), one('asset_contract_address'))
            res.sort(key=lambda a: (a['slug'], int(a['tokenId'])), reverse=one('order_direction') == 'desc')
            o = int(one('offset', 0)); return {'assets': [asset(a) for a in res[o:o + int(one('limit', 50))]]}
        if p[1] == 'estimated-value-feedback': user(body['user_id'])['feedback'].append(body); return None
        if p[1] == 'events':
            ev = [e for e in D['events'] if (not one('asset_contract_address') or low(e['contract']) == low(one('asset_contract_address')))
                  and (not one('collection_slug') or e['slug'] == one('collection_slug')) and (not one('token_id') or e['tokenId'] == one('token_id'))
                  and (one('event_type') in (None, '', 'all') or e['type'] in one('event_type').split(','))
                  and (not q.get('account_address') or low(e['to']) in map(low, q['account_address']) or low(e['from']) in map(low, q['account_address']))]
            out = sorted((event(e) for e in ev), key=lambda e: e['event_timestamp'], reverse=True)
            before, after = when(one('occurred_before')), when(one('occurred_after'))
            out = [e for e in out if (not before or e['event_timestamp'] < before) and (not after or e['event_timestamp'] > after)]
            return {'asset_events': out[:int(one('limit', 100))]}
        if p[1] == 'wallets':  # an install associated with an email account has that account's wallets
            u = next((a for a in USERS.values() if p[2] in a['installs']), None) or user(p[2])
            if m == 'GET' and not u['wallets']: raise ApiError(404, 'WALLETS_NOT_FOUND', 'No wallets for this user')
            return put_wallets(u, body) if m == 'POST' else wallets_json(u)
        if p[1] == 'settings':
            u = user(p[2])
            if m in ('POST', 'PUT'): u['settings'].update(body['settings'])
            return {'data': {'settings': settings(u)}}
    if p[0] == 'account':
        if p == ['account']: return {'data': state(acct)}
        if p[1:] == ['wallets']:
            if m == 'POST': return put_wallets(acct, body)
            u = acct if auth else next((x for x in USERS.values() if x['profile'] and x['profile']['username'] == one('username')), USERS.get(one('username'), acct))
            for w in body['wallets']: u['wallets'].pop(low(resolve(w['address'])), None)
            return wallets_json(u)
        if p[1:] == ['alerts', 'collection-setting']:
            if m == 'POST':
                c = body['collectionId']; acct['optOut'] = [x for x in acct['optOut'] if x != c] + ([] if body['alertsEnabled'] else [c]); return None
            return {'data': {'optOutCollections': acct['optOut']}}
        if p[1:] == ['oauth', 'twitter', 'authorize']:
            rid = hashlib.sha1(f"{acct['id']}{len(TWITTER)}".encode()).hexdigest()[:16]; TWITTER[rid] = {'account': acct['id']}
            return {'data': {'url': f"{base}_twitter/authorize?response_type=code&client_id=floor&state=state&request={rid}&redirect_uri=app://www.app.example/twitter_auth"}}
        if p[1:] == ['oauth', 'twitter', 'token']:
            t = next((t for t in TWITTER.values() if t['account'] == acct['id'] and t.get('code') == f['challenge']), None)
            if not t: raise ApiError(400, 'INVALID_CODE', 'The Twitter code was not issued for this account')
            del t['code']; acct['twitter'] = {'token': 'tw-' + f['challenge'], 'handle': t['handle']}
            return {'data': {'accessToken': acct['twitter']['token'], 'profile': {'username': t['handle'], 'verified': True, 'verifiedType': 'twitter'}}}
        if p[1:] == ['username', 'validate']:
            code, msg = username_check(f['username'], acct['id'])
            return {'data': {'code': code, 'username': f['username'], 'ownershipMethods': ['twitter'] if code == 'RESERVED' else None, 'message': msg}}
        if p[1:] == ['username', 'claim']:
            code, msg = username_check(body['username'], acct['id'])
            om, tw = body.get('ownershipMethod'), acct.get('twitter') or {}
            if code == 'RESERVED' and om and low(tw.get('handle')) == low(body['username']): code = 'AVAILABLE'
            if code != 'AVAILABLE': raise ApiError(400, code, msg, {'data': {'username': None, 'message': msg}})
            if om and om['method'] == 'twitter' and om['accessToken'] != tw.get('token'):
                raise ApiError(400, 'NOT_VERIFIED', 'Twitter verification failed', {'data': {'username': None, 'message': 'Twitter verification failed'}})
            acct['profile'] = {'username': body['username'], 'ownershipMethod': om['method'] if om else 'none', 'createdAt': iso(datetime.now(timezone.utc).replace(microsecond=0))}
            return {'data': {'username': body['username'], 'message': f"{body['username']} is yours"}}
    if p[0] == 'eth':
        if p[1:3] == ['ens', 'address']:
            n = unquote(p[3]); return {'address': resolve(n) if n in D['ens'] else None, 'ens': n}
        if p[1:3] == ['ens', 'lookup']:
            a = low(p[3]); return {'address': p[3], 'ens': next((n for n, x in D['ens'].items() if low(x) == a), None)}
        if p[1:3] == ['collections', 'metadata']:
            return [collection(col(s)) for s in one('slugs', '').split(',') if s]
        if p[1:3] == ['collections', 'search']:
            t = low(one('query'))
            return {'data': {'collections': [{'id': c['slug'], 'name': c['name'], 'imageUrl': c['image'], 'isVerified': c['verified'],
                    'primaryValue': {'value': floor_on(c), 'type': 'ETH'}} for c in COLS.values() if t and (t in low(c['name']) or t in c['slug'])]}}
        if p[1] == 'collection' and p[3:] == ['stats']:
            c = col(p[2]); return {'stats': stats(c), 'marketplace_data': marketplaces(c)}
        if p[1] == 'collection' and p[3] == 'asset':
            c = col(p[2]); a = next((x for x in D['assets'] if x['slug'] == c['slug'] and x['tokenId'] == p[4]), None)
            if not a: raise ApiError(404, 'ASSET_NOT_FOUND', f'No token {p[4]} in {c["name"]}')
            return {'estimate': estimate(a)} if p[5:] == ['value'] else asset(a)
        if p[1:] == ['portfolio', 'wallets']:
            out = []
            for w in q.get('wallets', []):
                cs = [COLS[s] for s in sorted({a['slug'] for a in owned([w])})]
                out.append({'wallet': w, 'value': {'floor': round(sum(floor_on(c) * len(owned([w], c['slug'])) for c in cs), 5),
                            'avg_1d': round(sum(stats(c)['one_day_average_price'] * len(owned([w], c['slug'])) for c in cs), 5)},
                            'collections': [collection(c, [w]) for c in cs]})
            return out
        if p[1] == 'balances': return balances(q.get('wallets', []))
    if p[0] == 'collections':
        if p[1] == 'floor-resistance':
            return floor_resistance(col(one('collectionId'))['slug'], int(one('maxListings', 100)), int(one('maxBuckets', 10)))
        if p[1] == 'listings':
            ls = sorted((l for l in D['listings'] if l['slug'] == col(one('collectionId'))['slug']), key=lambda l: l['priceEth'])
            return {'data': {'collections': [listing_json(l) for l in ls], 'totalListings': len(ls)}}
        if p[1] == 'refresh': col(f['contractAddress']); return None
    if p[0] == 'time-series': return time_series(body)
    if p[:2] == ['content', 'v1']:
        if p[2] == 'like':
            s = LIKES.setdefault(body.get('articleId') or body.get('telriTixId'), set())
            (s.discard if body.get('isUnlike') else s.add)(body['installId']); return None
        if p[2] == 'discover': return discover({k: (v if k == 'wallets' else v[-1]) for k, v in q.items()})
        if p[2] == 'collections':
            slug = col(p[3])['slug']; items = [x for x in D['content'] if slug in x.get('related', [])]
            o = int(one('cursor') or 0) if (one('cursor') or '0').isdigit() else 0
            page = [content_item(x, one('installId'), [], o + i) for i, x in enumerate(items[o:o + 10])]
            return {'cursor': str(o + 10) if o + 10 < len(items) else None, 'activity': page}
    raise ApiError(404, 'NOT_FOUND', f'No endpoint {m} {path}')


class Handler(BaseHTTPRequestHandler):
    def handle_any(self):
        u = urlsplit(self.path)
        q = parse_qs(u.query, keep_blank_values=True)
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode()
        form = {k: v[-1] for k, v in parse_qs(raw).items()} if 'form-urlencoded' in (self.headers.get('Content-Type') or '') else {}
        body = json.loads(raw) if raw and not form and raw.lstrip()[:1] in '{[' else {}
        auth = re.sub(r'^Bearer\s+', '', self.headers.get('Authorization') or '') or None
        try:
            with LOCK: res, code = route(self.command, u.path, q, form, body, auth, f"http://{self.headers.get('Host')}/"), 200
        except Redirect as r:
            self.send_response(302); self.send_header('Location', r.location); self.send_header('Content-Length', '0'); self.end_headers(); return
        except ApiError as e: res, code = e.body, e.status
        except (KeyError, ValueError, IndexError, TypeError) as e: res, code = {'error': {'reason': 'BAD_REQUEST', 'message': repr(e)}}, 400
        out = res if isinstance(res, bytes) else b'' if res is None else json.dumps(res).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'image/png' if isinstance(res, bytes) else 'application/json'); self.send_header('Content-Length', str(len(out))); self.end_headers()
        self.wfile.write(out)
    do_GET = do_POST = do_PUT = do_DELETE = handle_any


if __name__ == '__main__':
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get('PORT', 8000))
    BASE['url'] = f'http://127.0.0.1:{port}/'
    print(f'backend stand-in on http://127.0.0.1:{port} (config: /v1, price: /data/price)', flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
